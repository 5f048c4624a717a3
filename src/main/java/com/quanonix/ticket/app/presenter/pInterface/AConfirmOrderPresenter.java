/*
 * Maps the ticket order confirm screen's IConfirmOrderPresenter calls onto abstract methods that
 * subclasses implement. Most interface methods here forward to exactly one abstract method with
 * the same arguments. The exception is payByMemberCard, which reorders its arguments. onResume,
 * setNeedRefresh and confirmPayTool are declared abstract directly, with no forwarding step.
 * loadPayInfo and the pause, stop and destroy steps have no interface counterpart, so only holders
 * of this type can call them.
 */
package com.quanonix.ticket.app.presenter.pInterface;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.ipresenter.IConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import java.util.ArrayList;

/**
 * The ticket order confirm presenter. The screen's calls (IConfirmOrderPresenter) are answered by
 * the presenter's own methods below.
 */
public abstract class AConfirmOrderPresenter extends ViewPresenter<AConfirmOrderVInterface> implements IConfirmOrderPresenter {
    /**
     * attach runs before onCreate, so onCreate starts with the view already handed over.
     */
    public void attachView(AConfirmOrderVInterface view, Bundle savedInstanceState, Intent intent) {
        attach(view);
        onCreate(savedInstanceState, intent);
    }

    /**
     * Receives the saved bundle, which is null on a first launch, and the launching intent.
     */
    protected abstract void onCreate(Bundle savedInstanceState, Intent intent);

    /**
     * Also an IConfirmOrderPresenter method; subclasses implement it directly, with no forwarding
     * wrapper.
     */
    public abstract void onResume();

    /**
     * No method in this class calls it; subclasses trigger pay info loading themselves.
     */
    public abstract void loadPayInfo(boolean showLoadingDialog);

    public abstract void choosePrivilege();

    public abstract void chooseCoupon();

    public abstract void rechargeSelectedCard();

    public abstract void rechargeCard(int index);

    public abstract void confirmPay();

    public abstract void onPrivilegeChosen(Intent data);

    public abstract void onCouponChosen(Intent data);

    public abstract void onVerifyResult(Intent data);

    public abstract void openOrderDetail();

    /**
     * Satisfies IConfirmOrderPresenter.confirmPayTool directly, with no wrapper.
     */
    public abstract void confirmPayTool();

    public abstract void switchPayTool(int index);

    public abstract void goBack();

    public abstract void reselectSeat();

    /**
     * The second parameter receives the card number from payByMemberCard, whatever its name says.
     */
    public abstract void onPasswordInput(String password, String discountType);

    /**
     * onPause, onStop and onDestroy cannot be reached through IConfirmOrderPresenter, so the
     * screen must hold this type to call them.
     */
    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void gotoOrderDetail(String orderId);

    public abstract Bundle saveState(Bundle outState);

    /**
     * Satisfies IConfirmOrderPresenter.setNeedRefresh directly.
     */
    public abstract void setNeedRefresh(boolean needRefresh);

    public abstract void gotoOpenCard();

    public abstract boolean isCanUsePrivilege();

    public abstract boolean isCanUseCoupon();

    public abstract ArrayList<OnlineCouponVo> getUsableOnlineCoupons();

    public abstract boolean isCouponUsable();

    public abstract String getWarning();

    public abstract void setPayToolCallback(OrderConfirmViewModel model);

    @Override
    public void setViewModel(OrderConfirmViewModel model) {
        // The view model reaches subclasses only as the pay tool callback target.
        setPayToolCallback(model);
    }

    @Override
    public Bundle onSaveState(Bundle outState) {
        // Returns whatever saveState returns, whether that is outState itself or another bundle.
        return saveState(outState);
    }

    @Override
    public void onBack() {
        goBack();
    }

    /** The seat lock ran out: back to seat selection. */
    @Override
    public void onSelectSeat() {
        reselectSeat();
    }

    @Override
    public void selectPrivilege() {
        choosePrivilege();
    }

    @Override
    public void selectCoupon() {
        chooseCoupon();
    }

    @Override
    public void handlePrivilegeResult(Intent data) {
        onPrivilegeChosen(data);
    }

    @Override
    public void handleCouponResult(Intent data) {
        onCouponChosen(data);
    }

    /** The result of the privilege verification (request 4003). */
    @Override
    public void handleCardResult(Intent data) {
        onVerifyResult(data);
    }

    @Override
    public boolean hasAvailablePrivileges() {
        return isCanUsePrivilege();
    }

    @Override
    public boolean hasAvailableCoupons() {
        return isCanUseCoupon();
    }

    @Override
    public ArrayList<OnlineCouponVo> getAvailableCoupons() {
        return getUsableOnlineCoupons();
    }

    @Override
    public boolean isCouponSelectable() {
        return isCouponUsable();
    }

    @Override
    public String getCouponUnavailableTip() {
        return getWarning();
    }

    /** The pay button: the order is checked and paid. */
    @Override
    public void onPayDetailClick() {
        confirmPay();
    }

    /** The price bar: the pay detail panel is filled through showOrderDetail. */
    @Override
    public void showPrivilegeDetail() {
        openOrderDetail();
    }

    @Override
    public void onSelectPayTool(int index) {
        switchPayTool(index);
    }

    @Override
    public void rechargeMemberCard(int index) {
        rechargeCard(index);
    }

    @Override
    public void onMemberCardRecharge() {
        rechargeSelectedCard();
    }

    /** The password typed for the card (or the card's bound coupons) whose number the dialog showed. */
    @Override
    public void payByMemberCard(String cardNumber, String password) {
        // The arguments are swapped: the password goes first and the card number second. For
        // example, payByMemberCard("8001", "1234") becomes onPasswordInput("1234", "8001").
        onPasswordInput(password, cardNumber);
    }

    /** After a failed payment ("orderId|message"), the order that was created is opened. */
    @Override
    public void onPayFail(String orderId) {
        // The order id passes through unchanged.
        gotoOrderDetail(orderId);
    }

    @Override
    public void onOpenCardRecommendClick() {
        gotoOpenCard();
    }
}
