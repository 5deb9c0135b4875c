package com.briderel.adapter;

public class JcNoticeAdapter {
}
