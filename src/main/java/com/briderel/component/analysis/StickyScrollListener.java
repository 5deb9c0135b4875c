package com.briderel.component.analysis;


public class StickyScrollListener {
}
