package com.briderel.adapter;

public class ScoreAdapter {
}
