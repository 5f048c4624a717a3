package com.quanonix.ticket.app.presenter.vModel;

/**
 * The data of an "openActivityPage" link: the page to open.
 */
public class DataVo {
    private String url;

    public String getUrl() {
        return url;
    }
}
