package com.briderel.model;

public class NoticeMatchInfoDetailBean extends BaseBean {

}
