package com.briderel.adapter.analysis;

public class RankingAdapter {
}
