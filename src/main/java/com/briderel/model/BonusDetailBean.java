package com.briderel.model;

public class BonusDetailBean extends BaseBean {

}
