package com.briderel.adapter;

public class PlaySkillLotteryAdapter {
}
