package com.briderel.model;

public class MsgBean extends BaseBean {

}
