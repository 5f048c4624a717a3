/*
 * Turns the user's chosen discount sources and payment method into a JSON list of PaymentRequestMo
 * entries for checkout. buildPaymentRequestJson takes at most one discount source, checked in
 * order: coupon vouchers, then online coupons, then member-card credit. It then may append a
 * payment-tool entry built by createPaymentTool. The other public builders each make one entry.
 * The factory keeps no per-request state, so one shared instance serves every call.
 */
package com.quanonix.ticket.biz.requestMo.factory;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.requestMo.PaymentRequestMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付参数构造类
 */
public class PaymentRequestFactory {
    /**
     * Used as returnPayUrl only when createPaymentTool maps a CTBC-prefixed method.
     */
    public static final String baseUrl = "https://www.ticketing.example/";

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so construction
     * is lazy and happens a single time.
     */
    private static class SingletonHolder {
        private static PaymentRequestFactory instance = new PaymentRequestFactory();
    }

    public static PaymentRequestFactory getInstance() {
        return SingletonHolder.instance;
    }

    private PaymentRequestFactory() {
    }

    /**
     * 支付参数
     */
    public String buildPaymentRequestJson(String payToolId, String payMethod,
                                          MemberCardMo memberCard, String payCardNumber, String cardPwd,
                                          String gradeType, List<CouponMo> couponVouchers, List<OnlineCouponMo> onlineCoupons,
                                          boolean isShow, String ticketCodeItems) {

        // Returns null, not "[]", when ticketCodeItems is empty, so callers must handle null. Past
        // this check the value is not used.
        if (AppUtils.getInstance().isEmpty(ticketCodeItems)) {
            return null;
        }
        List<PaymentRequestMo> paymentRequestMoList = new ArrayList<PaymentRequestMo>();

        // Starts true; whichever branch below finds a discount source replaces it with isShow.
        boolean mustAddPaymentTool = true;
        boolean isCredit = false;

        // isCredit becomes true only when creditGoodsPrice parses to a positive number: "12.5"
        // gives true, while "0", "abc" or null (parseDouble throws) give false.
        if (null != memberCard && null != memberCard.credit) {

            try {
                if (Double.parseDouble(memberCard.credit.creditGoodsPrice) > 0) {
                    isCredit = true;
                }
            } catch (Exception e) {
                isCredit = false;
            }

        }

        // Only the first non-empty source in this chain is added: if both coupon vouchers and
        // online coupons are given, only the vouchers are sent.
        if (!AppUtils.getInstance().isEmpty(couponVouchers)) {
            mustAddPaymentTool = isShow;
            for (CouponMo couponVoucher : couponVouchers) {
                // Passing null keeps the ticket code out of each voucher's couponCodeParams.
                paymentRequestMoList.add(buildCouponVoucher(couponVoucher, null));
            }
        } else if (!AppUtils.getInstance().isEmpty(onlineCoupons)) {
            mustAddPaymentTool = isShow;
            for (OnlineCouponMo mo : onlineCoupons) {
                paymentRequestMoList.add(buildOnlineCoupon(mo));
            }
        } else if (isCredit == true) {
            mustAddPaymentTool = isShow;
            paymentRequestMoList.add(buildCardPayment(memberCard));
        } else if (!"A".equals(gradeType)) {
            // 类型为 "A" 时始终添加支付工具
            mustAddPaymentTool = isShow;
        }

        // With no discount source and gradeType "A", this stays true and the tool entry goes last.
        // If it is false, the JSON may be "[]".
        if (mustAddPaymentTool) {
            PaymentRequestMo request = createPaymentTool(payMethod, null,
                    payCardNumber, payToolId);
            paymentRequestMoList.add(request);
        }

        return JsonUtil.toJson(paymentRequestMoList);
    }

    /**
     * Takes number, grade and password from the card itself and sets isCredit to the string
     * "true"; memberCard must be non-null.
     */
    public PaymentRequestMo buildCardPayment(MemberCardMo memberCard) {
        PaymentRequestMo request = new PaymentRequestMo();
        request.payCardNumber = memberCard.cardNumber;
        request.gradeType = memberCard.gradeType;
        request.cardPwd = memberCard.password;
        request.isCredit = "true";
        request.payMethod = "CARD";
        return request;
    }

    /**
     * Same shape as buildCardPayment but from explicit arguments and without the isCredit flag.
     */
    public PaymentRequestMo createCardPayment(String payCardNumber,
                                              String cardPwd, String gradeType) {
        PaymentRequestMo request = new PaymentRequestMo();
        request.gradeType = gradeType;
        request.payMethod = "CARD";
        request.payCardNumber = payCardNumber;
        request.cardPwd = cardPwd;
        return request;
    }

    /**
     * 构造券支付参数
     */
    public PaymentRequestMo buildCouponVoucher(CouponMo couponVoucher,
                                               String ticketCodeItem) {
        PaymentRequestMo request = new PaymentRequestMo();
        // Full format is type-couponCode[-ticketCodeItem][-bindCardNumber[-seqId]]: type "T", code
        // "123", no ticket, bound card "C9", seqId "7" give "T-123-C9-7".
        String couponCodeParams = couponVoucher.type + "-" + couponVoucher.couponCode;
        if (ticketCodeItem != null) {
            couponCodeParams = new StringBuilder(couponCodeParams).append("-")
                    .append(ticketCodeItem).toString();
        }
        request.couponCodeParams = buildCouponCodeParams(couponCodeParams,
                couponVoucher);
        request.payMethod = "COUPON_VOUCHER";
        request.cardPwd = couponVoucher.cardPwd;
        return request;
    }

    /**
     * 构造兑换券支付参数
     */
    public PaymentRequestMo buildOnlineCoupon(OnlineCouponMo onlineCoupon) {
        PaymentRequestMo request = new PaymentRequestMo();
        // The order here is code then type, the reverse of vouchers: "X1" with "EXCHANGE_VOUCHER"
        // and no use type gives "X1-EXCHANGE_VOUCHER".
        StringBuilder couponCodeStringBuilder = new StringBuilder(
                onlineCoupon.couponCode + "-" + onlineCoupon.couponType);
        if (!StringUtil.isNullOrEmpty(onlineCoupon.setUseType)) {
            couponCodeStringBuilder.append("-").append(onlineCoupon.setUseType);
        }
        request.couponCodeParams = couponCodeStringBuilder.toString();
        // goodsId is set only for exchange vouchers that have a selected good.
        if ("EXCHANGE_VOUCHER".equals(onlineCoupon.couponType)
                && onlineCoupon.selectGoodId != null) {
            request.goodsId = onlineCoupon.selectGoodId;
        }
        request.payMethod = "COUPON";
        return request;
    }

    /**
     * 创建支付参数
     */
    public PaymentRequestMo createPaymentTool(String payMethod,
                                              String key, String payCardNumber, String payToolId) {
        PaymentRequestMo request = new PaymentRequestMo();
        // Only "CARD" carries the card number; any other method, null included, carries payToolId
        // instead.
        if ("CARD".equals(payMethod)) {
            request.payCardNumber = payCardNumber;
        } else {
            request.payToolId = payToolId;
        }
        if (!StringUtil.isNullOrEmpty(key)) {
            request.key = key;
        }

        // Any CTBC-prefixed method is reduced to plain "CTBC" with a return URL, so "CTBC_CREDIT"
        // is sent as "CTBC".
        if (!StringUtil.isNullOrEmpty(payMethod) && payMethod.startsWith("CTBC")) {
            request.payMethod = "CTBC";
            request.returnPayUrl = baseUrl;
        } else {
            request.payMethod = payMethod;
        }
        return request;
    }

    /**
     * seqId is appended only when a bound card number is present; a seqId with no bound card is
     * dropped.
     */
    private String buildCouponCodeParams(String couponCodeParams,
                                         CouponMo couponVoucher) {
        if (!AppUtils.getInstance().isEmpty(couponVoucher.bindCardNumber)) {
            couponCodeParams = new StringBuilder(couponCodeParams).append("-")
                    .append(couponVoucher.bindCardNumber).toString();
            if (!AppUtils.getInstance().isEmpty(couponVoucher.seqId)) {
                couponCodeParams = new StringBuilder(couponCodeParams)
                        .append("-").append(couponVoucher.seqId).toString();
            }
        }
        return couponCodeParams;
    }
}
