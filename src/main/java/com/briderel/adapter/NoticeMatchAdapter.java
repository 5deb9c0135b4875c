package com.briderel.adapter;

public class NoticeMatchAdapter {
}
