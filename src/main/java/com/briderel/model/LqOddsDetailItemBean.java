package com.briderel.model;

public class LqOddsDetailItemBean extends BaseBean {

}
