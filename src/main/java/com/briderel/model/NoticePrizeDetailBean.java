package com.briderel.model;

public class NoticePrizeDetailBean extends BaseBean {

}
