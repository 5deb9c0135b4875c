package com.briderel.adapter;

public class ExpertListAdapter {
}
