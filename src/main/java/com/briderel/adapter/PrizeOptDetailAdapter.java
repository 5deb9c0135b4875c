package com.briderel.adapter;

public class PrizeOptDetailAdapter {
}
