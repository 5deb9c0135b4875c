package com.briderel.adapter;

public class BottomAdapter {
}
