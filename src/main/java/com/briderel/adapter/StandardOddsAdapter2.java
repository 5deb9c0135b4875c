package com.briderel.adapter;

public class StandardOddsAdapter2 {
}
