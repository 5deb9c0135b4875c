package com.briderel.adapter;

public class RankAdapter {
}
