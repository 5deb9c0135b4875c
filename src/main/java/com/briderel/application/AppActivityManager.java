package com.briderel.application;

import com.google.inject.Singleton;

/**
 * 设置和分享界面注入的界面管理器。它登记在 QmcActivityManager 的同一份列表里，
 * 所以"关闭全部"时这些界面也会关掉。
 */
@Singleton
public class AppActivityManager extends QmcActivityManager {
}
