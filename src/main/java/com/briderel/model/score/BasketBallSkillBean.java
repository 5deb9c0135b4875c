package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class BasketBallSkillBean extends BaseBean {
}
