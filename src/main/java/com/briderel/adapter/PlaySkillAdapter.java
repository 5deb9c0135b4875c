package com.briderel.adapter;

public class PlaySkillAdapter {
}
