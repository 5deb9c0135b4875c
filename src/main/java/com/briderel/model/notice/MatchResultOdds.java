package com.briderel.model.notice;

import com.briderel.model.BaseBean;

public class MatchResultOdds extends BaseBean {
}
