/*
 * Wraps the list of OuYaDataBean items of a reply as result; the list is null until set.
 */
package com.briderel.model;

import java.util.List;

public class JcOuYaBean extends BaseBean {
    private List<OuYaDataBean> result;

    public List<OuYaDataBean> getResult() {
        return result;
    }

    public void setResult(List<OuYaDataBean> result) {
        this.result = result;
    }
}
