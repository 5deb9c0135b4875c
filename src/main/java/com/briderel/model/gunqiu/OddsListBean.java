/*
 * Pairs a lotNo string with a list of OddsBean entries. The list is stored and returned by
 * reference and is null until set.
 */
package com.briderel.model.gunqiu;

import com.briderel.model.BaseBean;
import java.util.List;

public class OddsListBean extends BaseBean {
    private String lotNo;
    private List<OddsBean> dataList;

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public List<OddsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<OddsBean> dataList) {
        this.dataList = dataList;
    }
}
