package com.briderel.model;

public class LqZhanJiBean extends BaseBean {
}
