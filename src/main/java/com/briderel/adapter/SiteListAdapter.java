package com.briderel.adapter;

public class SiteListAdapter {
}
