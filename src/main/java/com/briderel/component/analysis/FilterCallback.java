package com.briderel.component.analysis;


public class FilterCallback {
}
