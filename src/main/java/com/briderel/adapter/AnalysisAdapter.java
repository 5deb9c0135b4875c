package com.briderel.adapter;

public class AnalysisAdapter {
}
