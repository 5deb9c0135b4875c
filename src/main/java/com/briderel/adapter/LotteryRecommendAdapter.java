package com.briderel.adapter;

public class LotteryRecommendAdapter {
}
