package com.briderel.adapter;

public class SxpanDetailAdapter {
}
