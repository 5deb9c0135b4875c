package com.briderel.adapter;

public class RecordAdapter {
}
