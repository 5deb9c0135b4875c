/*
 * Declares no members of its own; any state it has comes from BaseBean.
 */
package com.briderel.model;

public class NoticeMainBean extends BaseBean {
}
