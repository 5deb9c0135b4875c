package com.briderel.model.analysis;

import com.briderel.model.OuYaDataBean;

/**
 * One row of a company's odds history (赔率详情): the same odds fields as OuYaDataBean.
 */
public class OddsDetailBean extends OuYaDataBean {
}
