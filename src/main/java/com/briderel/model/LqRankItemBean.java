package com.briderel.model;

public class LqRankItemBean extends BaseBean {
}
