package com.briderel.adapter;

public class SimpleChartAdapter {
}
