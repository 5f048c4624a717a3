/*
 * Holds the pay data returned for an order, plus the flags that steer the pay flow. init() reads
 * payMethod, so it must run after payMethod is set in order to derive the WeChat back-check flag.
 * The pay listener may then fill in the card and price fields before it hands the object to a
 * payment channel.
 */
package com.quanonix.ticket.common.pay.model;

import java.io.Serializable;

/**
 * 支付基类
 */
public class BasePayMo implements Serializable {
    public BasePayMo() {
    }

    /**
     * Starts true and is cleared by the pay listener when the channel reports success, when no
     * payment needs launching, or when no channel exists for payMethod.
     */
    public boolean orderSuccessNotPayYet = true;
    public boolean isWEIXINNeedToBackCheck = false;
    /**
     * Recomputes the flag from payMethod on every call, so it tracks the latest value; a null or
     * any other method gives false.
     */
    public void init(){
        if("WEIXIN".equals(payMethod)){
            isWEIXINNeedToBackCheck = true;
        }else{
            isWEIXINNeedToBackCheck = false;
        }
    }

    @Override
    public String toString() {
        return "BasePayMo{" +
                "orderSuccessNotPayYet=" + orderSuccessNotPayYet +
                ", isWEIXINNeedToBackCheck=" + isWEIXINNeedToBackCheck +
                ", orderId='" + orderId + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", type='" + type + '\'' +
                ", result='" + result + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardCinemaLinkId='" + cardCinemaLinkId + '\'' +
                '}';
    }

    /*以下适配支付服务*/
    //订单id
    public String orderId;
    //支付方式
    public String payMethod;
    //支付方式type
    public String type;

    //结算价格 单位: 元，如: "54.00"
    public String totalPrice;
    //是否需要验证卡用户手机号
    public boolean needVaildCardMobile;
    //卡用户手机号
    public String cardMobile;

    //支付的参数
    public String result;

    //会员卡卡号
    public String cardNumber;
    //会员卡 cinemaLink
    public String cardCinemaLinkId;

    public String orderType;
}
