package com.briderel.adapter;

public class DigitalChartAdapter {
}
