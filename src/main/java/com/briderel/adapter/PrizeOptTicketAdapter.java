package com.briderel.adapter;

public class PrizeOptTicketAdapter {
}
