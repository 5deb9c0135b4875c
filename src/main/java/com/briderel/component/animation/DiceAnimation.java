package com.briderel.component.animation;


public class DiceAnimation {
}
