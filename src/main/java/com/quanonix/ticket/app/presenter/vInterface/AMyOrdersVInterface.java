/*
 * Declares the callbacks a presenter uses to drive the order list screen: a loading dialog around
 * each request, then paid orders, the empty state or a failure message, and navigation onward.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;

import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;

import java.util.List;

/**
 * The order list screen as MyOrdersPresenter drives it.
 */
public interface AMyOrdersVInterface {
    Activity getContext();

    void showLoadingDialog(String message);

    void cancelLoadingDialog();

    void receivePaidOrders(List<OrderViewModel> orders);

    void noOrders();

    void loadMyOrdersfail(String message);

    void showTips(String message);

    /**
     * Detail navigation needs the order type and cinema link id; the success page takes only id
     * and type.
     */
    void gotoOrderDetail(String orderId, String orderType, String cinemaLinkId);

    void gotoSuccess(String orderId, String orderType);

    void goBackToMain();
}
