package com.briderel.controller.service;

public class ZqAnalysisDataService {
}
