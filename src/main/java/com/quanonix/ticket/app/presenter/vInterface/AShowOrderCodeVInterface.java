/*
 * Two callbacks: show an order's code from its view model, and close the screen.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;

/**
 * The order code screen.
 */
public interface AShowOrderCodeVInterface {
    void showOrderCode(OrderViewModel paramOrderViewModel);
    void close();
}
