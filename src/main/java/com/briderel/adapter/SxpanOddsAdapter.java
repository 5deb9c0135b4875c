package com.briderel.adapter;

public class SxpanOddsAdapter {
}
