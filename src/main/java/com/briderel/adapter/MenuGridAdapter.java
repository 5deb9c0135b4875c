package com.briderel.adapter;

public class MenuGridAdapter {
}
