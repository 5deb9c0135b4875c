package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class RankingBean extends BaseBean {
}
