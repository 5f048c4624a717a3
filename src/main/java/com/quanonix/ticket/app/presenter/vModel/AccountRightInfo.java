/*
 * Holds one member level's rights as five strings: the level name and its ticket, point, birthday
 * and period entries. Each has a plain getter and setter with no checks, so null or empty values
 * pass through unchanged.
 */
package com.quanonix.ticket.app.presenter.vModel;

/**
 * One row of the member rights table: a level and what it grants.
 */
public class AccountRightInfo {
    /**
     * Every field is text, so any amounts or periods reach the view exactly as set, with no
     * parsing or formatting here.
     */
    private String levelName;
    private String rightTicket;
    private String rightPoint;
    private String rightBirthday;
    private String rightPeriod;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getRightTicket() {
        return rightTicket;
    }

    public void setRightTicket(String rightTicket) {
        this.rightTicket = rightTicket;
    }

    public String getRightPoint() {
        return rightPoint;
    }

    public void setRightPoint(String rightPoint) {
        this.rightPoint = rightPoint;
    }

    public String getRightBirthday() {
        return rightBirthday;
    }

    public void setRightBirthday(String rightBirthday) {
        this.rightBirthday = rightBirthday;
    }

    public String getRightPeriod() {
        return rightPeriod;
    }

    public void setRightPeriod(String rightPeriod) {
        this.rightPeriod = rightPeriod;
    }
}
