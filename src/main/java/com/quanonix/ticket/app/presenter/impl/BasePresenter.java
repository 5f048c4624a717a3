/*
 * Base for the presenter of the goods order confirm screen: init attaches the screen and then
 * reads the saved state and intent through initArguments. Subclasses supply the order flow: pay
 * tool and coupon choice, member card binding, password and recharge, order submit and pay, and
 * restoring from an intent or saving into a bundle.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import java.util.ArrayList;

/**
 * The goods order confirm presenter.
 */
public abstract class BasePresenter extends ViewPresenter<AConfirmGoodOrderVInterface> {
    public void init(AConfirmGoodOrderVInterface view, Bundle savedInstanceState, Intent intent) {
        attach(view);
        // Runs after attach, so argument parsing can already reach the view and activity.
        initArguments(savedInstanceState, intent);
    }

    protected abstract void initArguments(Bundle savedInstanceState, Intent intent);

    public abstract void openOrderDetail(String orderId);

    public abstract void setCheckoutListener(OrderConfirmViewModel checkoutListener);

    public abstract void openBindCard();

    public abstract void openCouponSelect();

    public abstract void gotoBindPage();

    public abstract void submitPassword(String cardNumber, String password);

    public abstract void restoreFromIntent(Intent intent);

    public abstract void onCouponResult(Intent intent);

    public abstract void onShowOrderDetail();

    public abstract void onSelectPayTool(int position);

    public abstract void onRechargeClick();

    public abstract void rechargeMemberCard(int posistion);

    public abstract void setNeedRefresh(boolean needRefresh);

    public abstract void openRecommendCardRule();

    /**
     * A hook that the screen calls itself; this class extends ViewPresenter, not Activity, so the
     * system does not call it.
     */
    public abstract void onResume();

    public abstract void submitOrder();

    public abstract void confirmPay();

    public abstract void onPayToolSelected();

    public abstract void onPhoneNumChanged(String phoneNum);

    public abstract void onCancelClick();

    /**
     * Takes the bundle to fill and returns a bundle, so callers should use the returned one.
     */
    public abstract Bundle saveInstanceState(Bundle savedInstanceState);

    public abstract boolean isPrivilegeUsable();

    public abstract boolean isNewCouponAvailable();

    public abstract ArrayList<OnlineCouponVo> getUsableOnlineCoupons();

    public abstract boolean isCanUseCoupon();

    public abstract String getWarning();
}
