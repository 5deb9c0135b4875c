package com.briderel.adapter;

public class NoticeLotteryAdapter {
}
