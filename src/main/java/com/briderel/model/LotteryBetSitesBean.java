package com.briderel.model;

public class LotteryBetSitesBean extends BaseBean {

}
