/*
 * Turns a result intent into a PrivilegeChooseResult by reading the pay info, both coupon lists
 * and three flags under the same keys the confirm flow writes.
 */
package com.quanonix.ticket.app.presenter.intent.parser;

import android.content.Intent;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.util.IntentUtils;
import java.util.ArrayList;

/**
 * Reads the result of the privilege page (params.result.PaymentRequestBuilder) and of the coupon
 * page (its coupon lists).
 */
@SuppressWarnings("unchecked")
public final class PaymentRequestBuilder {

    /** Null for a null intent. */
    public static PrivilegeChooseResult parse(Intent data) {
        if (data == null) {
            return null;
        }
        PrivilegeChooseResult result = new PrivilegeChooseResult();
        result.payInfo = IntentUtils.getExtra(data, "payinfo", PayInfoVo.class);
        // Only the raw ArrayList class is passed, so these typed assignments are unchecked; the
        // class suppresses that warning.
        result.allCouponCodeList = IntentUtils.getExtra(data, "allCouponCodeList", ArrayList.class);
        result.onlineCouponList = IntentUtils.getExtra(data, "allOnlineCouponList", ArrayList.class);
        // The needRefresh key fills reselect; if it is absent, reselect is false.
        result.reselect = data.getBooleanExtra("needRefresh", false);
        // These two default to true when absent, unlike the false defaults OrderParamsFactory uses
        // for the same keys. A result that omits them therefore leaves both choices open.
        result.privilegeSelectable = data.getBooleanExtra("canSelectPrivilege", true);
        result.couponSelectable = data.getBooleanExtra("canSelectCoupon", true);
        return result;
    }
}
