package com.briderel.adapter;

public class AnalysisListAdapter {
}
