package com.briderel.adapter;

public class PtMenuAdapter {
}
