package com.briderel.adapter;

public class DxOddsAdapter {
}
