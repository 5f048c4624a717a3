/*
 * Builds the online coupon page's result intent. The setters fill a single CouponSelectResult, and
 * buildIntent serializes it to JSON with JsonUtil under one extra. Prices are stored as decimal
 * strings, so totalPrice(1500) stores "1500". Each setter returns the builder for chaining and can
 * be called in any order, with later calls overwriting earlier ones.
 */
package com.quanonix.ticket.app.presenter.params.result;

import android.content.Intent;
import com.quanonix.ticket.app.presenter.intent.parser.CouponSelectResult;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.JsonUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of the online coupon page: a JSON body (CouponSelectResult) under the navigator's
 * result key, as OrderParamStore.extractResultData reads it.
 */
public final class CouponResultBuilder implements IntentKeyMapper {
    /**
     * Fields that no setter touched keep CouponSelectResult's defaults in the JSON.
     */
    private final CouponSelectResult body = new CouponSelectResult();

    public static CouponResultBuilder create() {
        return new CouponResultBuilder();
    }

    public CouponResultBuilder totalPrice(long totalPrice) {
        body.totalPrice = String.valueOf(totalPrice);
        return this;
    }

    public CouponResultBuilder discountPrice(long discountPrice) {
        body.discountPrice = String.valueOf(discountPrice);
        return this;
    }

    public CouponResultBuilder changed(boolean changed) {
        body.changed = changed;
        return this;
    }

    public CouponResultBuilder selectedCoupons(List<OnlineCouponVo> coupons) {
        // Replaces any earlier list. A null argument yields an empty list, never a null one.
        body.selectedCoupons = new ArrayList<>();
        if (coupons != null) {
            for (OnlineCouponVo coupon : coupons) {
                // Only each coupon's mo value goes into the result, not the view object.
                body.selectedCoupons.add(coupon.mo);
            }
        }
        return this;
    }

    public CouponResultBuilder payInfo(PayInfoVo payInfo) {
        // A null pay info leaves the ticket and goods prices as they were.
        if (payInfo != null) {
            body.ticketPrice = payInfo.getTotalTicketPrivilegePrice();
            body.goodsPrice = payInfo.getTotalGoodsPrivilegePrice();
        }
        return this;
    }

    @Override
    public Intent buildIntent() {
        // Builds a new intent on every call, so the builder can be reused after further setter
        // calls.
        return new Intent().putExtra("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA", JsonUtil.toJson(body));
    }
}
