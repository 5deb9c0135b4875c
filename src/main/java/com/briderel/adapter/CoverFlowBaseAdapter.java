package com.briderel.adapter;

public class CoverFlowBaseAdapter {
}
