package com.briderel.adapter;

public class StandardDetailAdapter {
}
