package com.briderel.adapter;

public class YaoyiyaoAdapter {
}
