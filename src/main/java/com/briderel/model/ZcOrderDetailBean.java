package com.briderel.model;

public class ZcOrderDetailBean extends BaseBean {
}
