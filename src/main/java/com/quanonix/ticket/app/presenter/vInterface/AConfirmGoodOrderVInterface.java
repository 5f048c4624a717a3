/*
 * Calls the goods order confirm presenter makes on its screen. They render goods, prices,
 * privileges, coupons and the member card recommendation; show pay tool choices and password
 * dialogs; report failures; and navigate to success, order detail, binding, recharge and privilege
 * selection. Four methods run the other way and let the presenter read from the screen:
 * getContext, getInvoiceInfo, getPhoneNum and isPrivilegeSelected.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import java.util.List;

/**
 * The goods order confirm screen as its presenter drives it.
 */
public interface AConfirmGoodOrderVInterface {
    void updateAttentionBuyDetail(String content, boolean hasContent);
    void showInputRightCardPassDialog(String rightCardNo);
    void hideRecommendApplyCard();
    void updatePrivilegeItem(String privilegePrice, int visible, boolean hasActivity);
    void updateGoodsDetail(String cinemaName, List<OrderGoodVO> goods, int goodsCount, String goodsName, int canChoose);
    void showOrderDetail(PrivilegeVo allPrivilegeItem, String favourableText, String favourablePrice, int discountType, String discountUnit, int discountAmount, int compensationPrivilege);
    void displayRecommendApplyCard();
    void renderRecommendCardRuleName(String cardRuleName);
    void loadingPayInfo();
    Activity getContext();
    void updateGoodsPrice(String price, int discountType, String symbol, String discountDesc, int discountAmount, int type);
    void showCanRefund(boolean canRefund);
    void payInfoFail(String msg);
    /**
     * secs is a long count handed to the dialog along with the price and discount strings.
     */
    void showSelectPayToolDialog(List<PayToolVo> payTools, long secs, String price, String discount);
    void cantRecharge();
    /**
     * Takes the message and then the order id, unlike the ticket screen's payFail(title, message).
     */
    void payFail(String msg, String orderId);
    InvoiceInfo getInvoiceInfo();
    void gotoSuccess(String orderId);
    /**
     * Gets the order detail arguments already packed in a Bundle, unlike the ticket screen's
     * version, which takes three strings.
     */
    void gotoMyOrderDetail(Bundle bundle);
    void illegalValue();
    void updatePhoneNum(String phoneNum);
    void closePayDetailView();
    void ordering();
    void updateTotalPrice(String price, int type);
    void justBack();
    void notifyPayToolSelect();
    void renderOpenCardPrivilegeAmount(String amount);
    void hasNoPrivilege();
    void updateGoodsInfo(String good, int goodsCount, int goodsImageRes);
    void updateCouponItem(String couponPrice, int visible);
    void gotoBind(Bundle mBundle);
    void renderOpenCardPrivilegeMsg(String openCardPrivilegeMsg);
    void renderRecommendCardSettlementMsg(String settlementMsg);
    void updateDialogTotal(String price);
    void hasNoPhone();
    void changePayMethod();
    void cancelLoading();
    boolean isPrivilegeSelected();
    String getPhoneNum();
    void showInputMemberCardPassDialog(String cardNo);
    void notEnoughMoney(String totalAmount, String useableAmount);
    void hasNoPayMethod();
    void createTicketOrderFail(String msg);
    void goMemberCardRechargeView(Bundle data);
    /**
     * Unlike showSelectPayToolDialog, this takes the full price breakdown: original price, pay
     * discount type, unit, amount and text, and extra pay, alongside the pay tools.
     */
    void showPayToolSelector(String originalPrice, int payDiscountType, String payDiscountUnit, int payDiscountAmount, String payDiscountText, String extraPay, List<PayToolVo> payToolVos);
    void gotoSelectPrivilege(Bundle data);
}
