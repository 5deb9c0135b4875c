/*
 * Two-way switch between evenly shared tab widths and per-title widths with sideways scrolling.
 */
package com.briderel.component.tablayout;

/**
 * How a tab bar lays out its titles: FIXED shares the bar width out evenly among the titles,
 * SCROLLABLE gives each title its own width and lets the bar scroll sideways.
 */
public enum TabLayoutStyle {
    FIXED,
    SCROLLABLE
}
