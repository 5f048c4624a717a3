/*
 * Declares every call the ticket order confirm screen makes on its presenter. The calls fall into
 * four groups: lifecycle (attach, detach, resume and state saving), user actions such as choosing
 * a privilege, coupon or pay tool, handlers for the intents returned by the privilege, coupon and
 * card pages, and queries the screen uses to decide what to show. attachView hands over the view,
 * the saved bundle and the launching intent together.
 */
package com.quanonix.ticket.app.presenter.ipresenter;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import java.util.ArrayList;

/**
 * The ticket order confirm presenter as its screen calls it. AConfirmOrderPresenter implements it
 * on top of its own methods.
 */
public interface IConfirmOrderPresenter {
    void attachView(AConfirmOrderVInterface view, Bundle savedInstanceState, Intent intent);

    void detachView(boolean retainInstance);

    void setViewModel(OrderConfirmViewModel model);

    void onResume();

    /**
     * Returns a Bundle instead of filling outState in place, so callers use the returned value.
     */
    Bundle onSaveState(Bundle outState);

    void setNeedRefresh(boolean needRefresh);

    void onBack();

    void onSelectSeat();

    void selectPrivilege();

    void selectCoupon();

    void handlePrivilegeResult(Intent data);

    void handleCouponResult(Intent data);

    void handleCardResult(Intent data);

    boolean hasAvailablePrivileges();

    boolean hasAvailableCoupons();

    ArrayList<OnlineCouponVo> getAvailableCoupons();

    boolean isCouponSelectable();

    String getCouponUnavailableTip();

    void onPayDetailClick();

    void showPrivilegeDetail();

    void confirmPayTool();

    void onSelectPayTool(int index);

    void rechargeMemberCard(int index);

    void onMemberCardRecharge();

    /**
     * Takes the card number first and the password second.
     */
    void payByMemberCard(String cardNumber, String password);

    void onPayFail(String orderId);

    void onOpenCardRecommendClick();
}
