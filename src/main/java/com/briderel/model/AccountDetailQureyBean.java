package com.briderel.model;

public class AccountDetailQureyBean extends BaseBean {

}
