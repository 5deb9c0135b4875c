package com.briderel.adapter;

public class DtMenuAdapter {
}
