package com.briderel.component.gunqiu;


public class ExpandAnimationListener {
}
