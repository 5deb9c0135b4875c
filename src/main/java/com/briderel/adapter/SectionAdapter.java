package com.briderel.adapter;

public class SectionAdapter {
}
