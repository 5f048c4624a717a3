/*
 * Carries the details of one card level order as strings, plus its payment info, and prints them
 * all through toString.
 */
package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.pay.model.BasePayMo;

public class CardLevelOrderDetailMo extends BaseMo {
    public String createTime;
    public String expireDate;
    public String expireIn;
    public String levelName;
    public String orderId;
    public String orderStatus;
    public String orderType;
    /**
     * payInfo may stay null; toString then prints payInfo=null, otherwise it uses BasePayMo's own
     * toString.
     */
    public BasePayMo payInfo;
    public String price;
    public String validDate;
    public String warningInfo;

    @Override
    public String toString() {
        return "CardLevelOrderDetailMo{orderId='" + this.orderId + '\'' + ", orderType='" + this.orderType + '\'' + ", orderStatus='" + this.orderStatus + '\'' + ", levelName='" + this.levelName + '\'' + ", validDate='" + this.validDate + '\'' + ", expireDate='" + this.expireDate + '\'' + ", createTime='" + this.createTime + '\'' + ", expireIn='" + this.expireIn + '\'' + ", price='" + this.price + '\'' + ", warningInfo='" + this.warningInfo + '\'' + ", payInfo=" + this.payInfo + '}';
    }
}
