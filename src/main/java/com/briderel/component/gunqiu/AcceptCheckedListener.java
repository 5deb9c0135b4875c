package com.briderel.component.gunqiu;


public class AcceptCheckedListener {
}
