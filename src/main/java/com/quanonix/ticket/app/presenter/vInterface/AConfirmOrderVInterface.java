/*
 * Calls the ticket order confirm presenter makes on its screen. Most of them render the order:
 * ticket and goods info and prices, privilege, coupon and invoice items, time left, the total and
 * the open-card recommendation. Others show loading, error, pay failure and pay tool dialogs, or
 * navigate to seat selection, success, order detail and login cancel. getContext,
 * isPrivilegeSelected, getInvoiceInfo and getPhoneNum let the presenter read from the screen.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import java.util.HashMap;
import java.util.List;

/**
 * The ticket order confirm screen as its presenter drives it.
 */
public interface AConfirmOrderVInterface {
    void backShouldCancelTimer();
    void cancelLoading();
    void cantRecharge();
    void changePayMethod();
    void closePayDetailView();
    void createTicketOrderFail(String msg);
    void displayRecommendApplyCard();
    /**
     * Takes the order id, order type and cinema link id as separate strings.
     */
    void gotoMyOrderDetail(String orderId, String orderType, String cinemaLinkId);
    void gotoSuccess(String orderId, String orderNo);
    void hasNoPayMethod();
    void hasNoPhone();
    void hasNoPrivilege();
    void hideRecommendApplyCard();
    void illegalValue();
    void justBack();
    void loginCancel(Bundle bundle);
    void notEnoughMoney(String balance, String showPrice);
    void payFail(String title, String message);
    void renderOpenCardPrivilegeAmount(String amount);
    void renderOpenCardPrivilegeMsg(String msg);
    void renderRecommendCardRuleName(String name);
    void renderRecommendCardSettlementMsg(String msg);
    void showCanRefund(boolean refundable);
    /**
     * One of two overloads: this one takes a throwable and a flag, and the next takes a plain
     * message.
     */
    void showError(Throwable throwable, boolean b);

    void showError(String msg);
    void showInputMemberCardPassDialog(String cardNumber);
    void showInputRightCardPassDialog(String cardNumber);
    void showLoading(boolean pullToRefresh);
    void showPayLoadingDialog();
    /**
     * waitPayTime is a long handed to the dialog with the order type code and the formatted
     * amount.
     */
    void showSelectPayToolDialog(List<PayToolVo> payTools, long waitPayTime, String orderTypeCode, String formattedAmount);
    void updateAttentionBuyDetail(String detail, boolean show);
    void updateCouponItem(String couponDiscount, int visibility);
    void updateDialogTotal(String totalPrice);
    void updateGoodsInfo(List<OrderGoodVO> goods);
    void updateGoodsPrice(String goodPrice, int consumeTimes, int plainGoodsCount, int categorizedGoodsCount, String pointDiscount, int upgradeCode, int state);
    void updateInvoiceInfo(PrivilegeVo privilegeVo);
    void updatePhoneNum(String phoneNum);
    void updatePrivilegeItem(int remainder, String privilegeAmount, int state, boolean onlyUnionPay);
    void updateTicketInfo(TicketOrderInfoVo ticketOrderInfoVo);
    void updateTicketPrice(String ticketPrice, int consumeTimes, String originalTicketCost, String pointDiscount, int upgradeCode, int state);
    void updateTimeLeft(long timeLeft);
    void updateTotalPrice(String totalPrice, int state);
    /**
     * AConfirmOrderPresenter's onSelectSeat leads here when the seat lock runs out.
     */
    void gotoSelectSeatActivity(Bundle bundle);
    Activity getContext();
    boolean isPrivilegeSelected();
    InvoiceInfo getInvoiceInfo();
    String getPhoneNum();
    /**
     * The price breakdown arrives as a map from names to integer amounts, alongside the ticket and
     * goods detail strings.
     */
    void showOrderDetail(PrivilegeVo privilegeVo, String ticketPriceDetail, String goodsPriceDetail, HashMap<String, Integer> privilegeDetail, int consumeTimes, String pointDiscount, int upgradeCode, int state);
    void showContent();
    void loadData(boolean refresh);
    void setData(Object data);
}
