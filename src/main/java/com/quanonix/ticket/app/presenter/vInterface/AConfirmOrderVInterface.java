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
    void gotoMyOrderDetail(String str, String str2, String str3);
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
    void showCanRefund(boolean z);
    void showError(Throwable throwable, boolean b);

    void showError(String msg);
    void showInputMemberCardPassDialog(String str);
    void showInputRightCardPassDialog(String str);
    void showLoading(boolean z);
    void showPayLoadingDialog();
    void showSelectPayToolDialog(List<PayToolVo> list, long j, String str, String str2);
    void updateAttentionBuyDetail(String str, boolean z);
    void updateCouponItem(String str, int orderType);
    void updateDialogTotal(String str);
    void updateGoodsInfo(List<OrderGoodVO> goods);
    void updateGoodsPrice(String goodPrice, int paramInt1, int paramInt2, int paramInt3, String paramString, int paramInt4, int paramInt5);
    void updateInvoiceInfo(PrivilegeVo privilegeVo);
    void updatePhoneNum(String str);
    void updatePrivilegeItem(int privilegeId, String str, int i, boolean z);
    void updateTicketInfo(TicketOrderInfoVo ticketOrderInfoVo);
    void updateTicketPrice(String str, int i, String str2, String str3, int i2, int i3);
    void updateTimeLeft(long j);
    void updateTotalPrice(String str, int i);
    void gotoSelectSeatActivity(Bundle bundle);
    Activity getContext();
    boolean isPrivilegeSelected();
    InvoiceInfo getInvoiceInfo();
    String getPhoneNum();
    void showOrderDetail(PrivilegeVo privilegeVo, String ticketPriceDetail, String goodsPriceDetail, HashMap<String, Integer> privilegeDetail, int consumeTimes, String pointDiscount, int upgradeCode, int state);
    void showContent();
    void loadData(boolean refresh);
    void setData(Object data);
}
