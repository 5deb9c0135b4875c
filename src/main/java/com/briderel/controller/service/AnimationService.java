package com.briderel.controller.service;

import com.google.inject.Singleton;

/**
 * Injected into the number-picking screens, which call none of its members.
 */
@Singleton
public class AnimationService {
}
