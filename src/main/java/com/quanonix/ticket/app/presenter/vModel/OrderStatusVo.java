package com.quanonix.ticket.app.presenter.vModel;

/**
 * The status of an order as a result or detail page shows it, with the page it shows on.
 */
public class OrderStatusVo {

    public enum OrderType {
        ORDERDETAIL, BUYPAY, APPLY, RECHARGE, RENEW
    }

    private final String status;
    private final OrderType orderType;
    private boolean paySuccessDotShow;

    public OrderStatusVo(String status, OrderType orderType) {
        this.status = status;
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public boolean isPaySuccessDotShow() {
        return paySuccessDotShow;
    }

    /** Marks the "paid" step of the status line. */
    public void setPaySuccessDotShow() {
        this.paySuccessDotShow = true;
    }
}
