package com.briderel.adapter;

public class NoticePrizeAdapter {
}
