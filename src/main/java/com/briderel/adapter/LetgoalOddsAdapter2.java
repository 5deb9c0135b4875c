package com.briderel.adapter;

public class LetgoalOddsAdapter2 {
}
