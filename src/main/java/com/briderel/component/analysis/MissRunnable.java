package com.briderel.component.analysis;


public class MissRunnable {
}
