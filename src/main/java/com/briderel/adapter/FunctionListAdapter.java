package com.briderel.adapter;

public class FunctionListAdapter {
}
