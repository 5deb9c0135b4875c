/*
 * Common Serializable root for the model beans; it holds no state of its own.
 */
package com.briderel.model;

import java.io.Serializable;

/**
 * Base of the beans the app fills from server replies (JsonUtils/fastjson, by setter name); beans go
 * through Intents as Serializable.
 */
public class BaseBean implements Serializable {
    /**
     * Pins only this class's stream version. Subclasses do not inherit it and get a computed value
     * unless they declare their own.
     */
    private static final long serialVersionUID = 1L;
}
