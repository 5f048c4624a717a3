/*
 * Wraps a gift coupon model for display, returning its text fields as they are and turning its
 * string amounts into cent integers or formatted yuan text. A cent getter falls back to 0 when its
 * string won't parse, the expiry is formatted through DateUtil, and the use-type label is looked
 * up as a string resource named after the use type.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.GiftCouponInfoMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.DateUtil;

public class GiftCouponInfoVO extends BaseVo<GiftCouponInfoMo> {

    public GiftCouponInfoVO(GiftCouponInfoMo mo) {
        super(mo);
    }

    public String getCode() {
        return mo.couponCode;
    }

    public String getType() {
        return mo.couponType;
    }

    public int getDiscountInCent() {
        // Integer.parseInt throws on null or non-integer text such as "12.5", and the catch turns
        // that into 0, so a missing amount reads the same as a zero one; "500" gives 500.
        try {
            return Integer.parseInt(mo.discountValue);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getDiscountFormatedInYuan() {
        return NumberFormatHelper.getInstance().formatAmountOrEmpty(mo.discountValue);
    }

    public int getLimitInCent() {
        try {
            return Integer.parseInt(mo.limitValue);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getLimitFormatedInYuan() {
        return NumberFormatHelper.getInstance().formatAmountOrEmpty(mo.limitValue);
    }

    public String getName() {
        return mo.name;
    }

    public String getStatus() {
        return mo.state;
    }

    public String getExpireTime() {
        return DateUtil.formatDate(mo.expireTime);
    }

    public String getRules() {
        return mo.usePolicyDesc;
    }

    public String getUseTypeName() {
        // The resource name is built as "point_coupon_type_" plus the use type, and getIdentifier
        // yields 0 when no such resource exists; any exception raised during the lookup falls back
        // to the unknown label.
        try {
            return TicketBaseApplication.getStr(TicketBaseApplication.getRes().
                    getIdentifier("point_coupon_type_" + mo.useType, "string", TicketBaseApplication.getInstance().getPackageName()));
        } catch (Exception e) {
            return TicketBaseApplication.getStr(R.string.unknown);
        }
    }

    public String getUseType() {
        return mo.useType;
    }

    public String getNotice() {
        return mo.warning;
    }
}
