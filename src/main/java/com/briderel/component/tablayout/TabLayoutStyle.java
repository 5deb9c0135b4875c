package com.briderel.component.tablayout;


public enum TabLayoutStyle {
}
