package com.briderel.controller.service;

public class MarketingService {
}
