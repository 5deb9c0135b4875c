package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class DetailResultsBean extends BaseBean {
}
