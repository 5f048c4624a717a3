package com.quanonix.ticket.app.presenter.vModel;

/**
 * One line of the confirm order price details: title, value, a remark, a divider below.
 */
public class OrderDetailVo {
    public String title;
    public String value;
    public String remark;
    public boolean dividerBottom;
    public boolean highlight;
    public String text;
}
