package com.briderel.adapter;

public class OuOddsAdapter {
}
