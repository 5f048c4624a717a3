/*
 * Presents one points-mall order from BaseVo's mo: its ids, merchandise name, creation time,
 * consumed points as styled text, and refund status. Only PAY_REFUNDING and PAY_REFUND_SUCCESS
 * produce a status label. displayTradeOrderStatus is true for exactly those two values, so label
 * and visibility agree. isLast is a plain flag set through setIsLast.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.Spanned;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.biz.model.MerchandiseOrderMo;
import com.quanonix.ticket.common.util.StringUtil;

/**
 * 积分商城订单Vo
 */
public class MerchandiseOrderVo extends BaseVo<MerchandiseOrderMo> {
    private boolean isLast;

    public MerchandiseOrderVo(MerchandiseOrderMo mo) {
        super(mo);
    }

    public String getId() {
        return mo.orderId;
    }

    public Spanned getFormatedPoints() {
        // consumePoint is an int here, so it is turned into text before ColorUtil styles it with
        // the given color and dimension resources.
        return ColorUtil.formatPoints(Integer.toString(mo.consumePoint), R.color.t1, R.dimen.z5, R.color.t2, R.dimen.z8);
    }

    public String getName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.merchandiseName) ? mo.merchandiseName : "";
    }

    public String getCreateTime() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.createTime) ? mo.createTime : "";
    }

    public String getTradeOrderStatus(){
        if(mo == null || mo.tradeOrderStatus == null){
            return "";
        }

        String status = "";
        // Any other status, including unknown values, leaves status as "".
        switch (mo.tradeOrderStatus){
            case "PAY_REFUNDING":
                status = TicketApplication.getStr(R.string.refounding);
                break;
            case "PAY_REFUND_SUCCESS":
                status = TicketApplication.getStr(R.string.refound_success);
                break;
        }

        return status;
    }

    /**
     * These two literals must stay in step with the cases in getTradeOrderStatus, or a visible
     * label could be blank.
     */
    public boolean displayTradeOrderStatus(){
        return "PAY_REFUNDING".equals(mo.tradeOrderStatus) || "PAY_REFUND_SUCCESS".equals(mo.tradeOrderStatus);
    }

    public boolean isOrderRefunding(){
        return "PAY_REFUNDING".equals(mo.tradeOrderStatus);
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public String getTradeOrderNo() {
        return mo.tradeOrderNo;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }
}
