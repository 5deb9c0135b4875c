package com.briderel.adapter;

public class HomeRankAdapter {
}
