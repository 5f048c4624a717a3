package com.quanonix.ticket.app.presenter.intent.parser;

import com.quanonix.ticket.biz.model.OnlineCouponMo;
import java.util.ArrayList;

/**
 * The JSON result of the online coupon page (params.result.CouponResultBuilder).
 */
public class CouponSelectResult {
    public String totalPrice;
    public String discountPrice;
    public boolean changed;
    public ArrayList<OnlineCouponMo> selectedCoupons;
    public String ticketPrice;
    public String goodsPrice;
}
