/*
 * Calls OrderDetailPresenter makes to render one order and its flows. These cover loading and
 * error views, the order and its title, cancel progress with success or failure, pickup codes and
 * the end of the countdown. They also navigate to the goods list, a cinema phone call, success,
 * main or back. getContext is the only method that returns a value.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;

import java.util.List;

/**
 * An order's detail screen as OrderDetailPresenter drives it.
 */
public interface AMyOrderDetailVInterface {
    Activity getContext();

    void updateTitle(String orderType);

    void updateOrderDetail(OrderViewModel order);

    void showLoadingView();

    void cancelLoadingView();

    void showErrorView(String message);

    void showTips(String message);

    void showCancelOrderLoading();

    void cancelOrderSuccess();

    void cancelOrderFail(String message);

    void showCodesDetail(String confirmationId, String pickUpCode);

    void gotoGoodsListView(List<GoodVo> goods);

    void callCinemaPhone(String phone);

    void countDownFinish();

    void gotoSuccess(Bundle bundle);

    void goBackToMain();

    void justBack();
}
