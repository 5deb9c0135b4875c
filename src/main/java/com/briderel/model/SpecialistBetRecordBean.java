/*
 * Holds one record's level, amount, username and rank as strings, with plain getters and setters.
 */
package com.briderel.model;

public class SpecialistBetRecordBean extends BaseBean {
    private String level;
    /**
     * amount and rank are text, not numbers, so sums or sorting on them need a parse first; a
     * field the source omits stays null.
     */
    private String amount;
    private String username;
    private String rank;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
