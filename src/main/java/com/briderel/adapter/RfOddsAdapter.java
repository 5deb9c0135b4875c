package com.briderel.adapter;

public class RfOddsAdapter {
}
