package com.briderel.adapter;

public class PrizeOptimizationAdapter {
}
