package com.briderel.adapter;

public class BroadcastListAdapter {
}
