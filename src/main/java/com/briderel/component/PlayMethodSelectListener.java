package com.briderel.component;


public class PlayMethodSelectListener {
}
