/*
 * Holds an account's seventeen string fields with plain getters and setters and no logic between
 * them. Amounts, flags and identifiers alike are text, so parsing, formatting and comparison
 * happen in the code that reads them, and any field the source omits stays null.
 */
package com.briderel.model;

public class UserAccountBean extends BaseBean {
    /**
     * goldBalance, balance, drawBalance and noDrawBalance are stored separately; the bean never
     * adds them up or checks them against each other, so changing one does not update the rest.
     */
    private String goldBalance;
    private String balance;
    /**
     * goldExchange is text too, so a rate or amount taken from it needs a parse.
     */
    private String goldExchange;
    private String name;
    /**
     * isNameCheck, hasPayPwd and inviteSwitch are strings rather than booleans, so a test on them
     * is a text comparison, and null must be handled apart from any false-like value.
     */
    private String isNameCheck;
    /**
     * name, nickName and bankUserName are three independent fields; setting one does not fill the
     * others.
     */
    private String nickName;
    private String mobileId;
    private String hasPayPwd;
    private String safeQuestion;
    private String certId;
    /**
     * bankName and bankNo are kept apart, with no check that they belong together.
     */
    private String bankName;
    private String bankNo;
    private String drawBalance;
    private String bankUserName;
    private String inviteSwitch;
    private String headpic;
    private String noDrawBalance;

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getGoldExchange() {
        return goldExchange;
    }

    public void setGoldExchange(String goldExchange) {
        this.goldExchange = goldExchange;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsNameCheck() {
        return isNameCheck;
    }

    public void setIsNameCheck(String isNameCheck) {
        this.isNameCheck = isNameCheck;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getSafeQuestion() {
        return safeQuestion;
    }

    public void setSafeQuestion(String safeQuestion) {
        this.safeQuestion = safeQuestion;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getDrawBalance() {
        return drawBalance;
    }

    public void setDrawBalance(String drawBalance) {
        this.drawBalance = drawBalance;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getInviteSwitch() {
        return inviteSwitch;
    }

    public void setInviteSwitch(String inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNoDrawBalance() {
        return noDrawBalance;
    }

    public void setNoDrawBalance(String noDrawBalance) {
        this.noDrawBalance = noDrawBalance;
    }
}
