// Stand-in for the 全民荐单 module's reply (com.quanminjiandan.model.JdReturnBean): what the server
// answers when this app records a recommended order: the code and message, whether the user is an
// expert (isdashen 1) who has not yet seen the dialog (isShowDialog 0), and the lottery to recommend.
package com.quanminjiandan.model;

import java.io.Serializable;

public class JdReturnBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String message;
    private int isdashen;
    private int isShowDialog;
    private String recommendLotteryId;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsdashen() {
        return isdashen;
    }

    public void setIsdashen(int isdashen) {
        this.isdashen = isdashen;
    }

    public int getIsShowDialog() {
        return isShowDialog;
    }

    public void setIsShowDialog(int isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    public String getRecommendLotteryId() {
        return recommendLotteryId;
    }

    public void setRecommendLotteryId(String recommendLotteryId) {
        this.recommendLotteryId = recommendLotteryId;
    }
}
