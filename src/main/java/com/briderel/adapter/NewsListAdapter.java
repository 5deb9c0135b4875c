package com.briderel.adapter;

public class NewsListAdapter {
}
