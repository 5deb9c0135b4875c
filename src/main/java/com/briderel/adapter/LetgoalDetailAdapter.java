package com.briderel.adapter;

public class LetgoalDetailAdapter {
}
