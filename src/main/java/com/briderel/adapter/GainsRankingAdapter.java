package com.briderel.adapter;

public class GainsRankingAdapter {
}
