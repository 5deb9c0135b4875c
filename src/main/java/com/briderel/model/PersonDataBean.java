/*
 * Declares a BaseBean subtype that adds no fields or methods of its own.
 */
package com.briderel.model;

public class PersonDataBean extends BaseBean {
}
