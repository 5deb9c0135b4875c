package com.briderel.adapter;

public class BetDetailAdapter {
}
