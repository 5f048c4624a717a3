package com.quanonix.ticket.app.base.watlas.bean;

/**
 * A key and its value, as a page sends them to the storage bridge.
 */
public class DataBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
