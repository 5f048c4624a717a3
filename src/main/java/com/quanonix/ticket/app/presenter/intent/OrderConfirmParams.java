/*
 * Holds string values for an order confirm page: name, price, order id and point amounts.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class OrderConfirmParams {
    public String name;
    public String price;
    public String orderId;
    public String consumePoint;
    public String myPoint;
}
