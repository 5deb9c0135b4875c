package com.briderel.adapter;

public class LotteryExtraAdapter {
}
