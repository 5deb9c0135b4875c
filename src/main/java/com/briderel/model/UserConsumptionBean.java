/*
 * Carries a single balance value as text, stored and returned unchanged; it is null until set.
 */
package com.briderel.model;

public class UserConsumptionBean extends BaseBean {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
