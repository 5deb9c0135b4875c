package com.briderel.adapter;

public class NoticeHistoryAdapter {
}
