/*
 * Stores invoice details as seven private String fields reached only through paired getters and
 * setters, which pass values through unchanged with no validation or trimming, and toString prints
 * them starting with handleMethod, not in declaration order.
 */
package com.quanonix.ticket.biz.model;


import java.io.Serializable;

public class InvoiceInfo implements Serializable {
    /**
     * Every field starts null and stays null until its setter is called.
     */
    private String accountType;
    private String handleMethod;
    private String loveCode;
    private String mobileCode;
    private String moica;
    private String title;
    private String uniformNumber;

    /**
     * Returns the stored value as is, so it can be null or empty.
     */
    public String getHandleMethod() {
        return this.handleMethod;
    }

    public void setHandleMethod(String handleMethod) {
        this.handleMethod = handleMethod;
    }

    public String getLoveCode() {
        return this.loveCode;
    }

    public void setLoveCode(String loveCode) {
        this.loveCode = loveCode;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getMobileCode() {
        return this.mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getMoica() {
        return this.moica;
    }

    public void setMoica(String moica) {
        this.moica = moica;
    }

    public String getUniformNumber() {
        return this.uniformNumber;
    }

    public void setUniformNumber(String uniformNumber) {
        this.uniformNumber = uniformNumber;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "InvoiceInfo{handleMethod='" + this.handleMethod + '\'' + ", loveCode='" + this.loveCode + '\'' + ", accountType='" + this.accountType + '\'' + ", mobileCode='" + this.mobileCode + '\'' + ", moica='" + this.moica + '\'' + ", uniformNumber='" + this.uniformNumber + '\'' + ", title='" + this.title + '\'' + '}';
    }
}
