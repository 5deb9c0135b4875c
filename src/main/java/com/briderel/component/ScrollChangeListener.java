package com.briderel.component;


public class ScrollChangeListener {
}
