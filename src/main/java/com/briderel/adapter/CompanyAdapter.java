package com.briderel.adapter;

public class CompanyAdapter {
}
