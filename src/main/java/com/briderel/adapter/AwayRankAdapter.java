package com.briderel.adapter;

public class AwayRankAdapter {
}
