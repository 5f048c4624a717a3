/*
 * Carries a coupon request object and two coupon lists, all coupon codes and the ones already
 * added, as SmartIntent fields.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import java.util.ArrayList;

@SmartIntent
public class CouponIntentdata {
    public GetCouponRequestMo getCouponRequest;
    public ArrayList<CouponVo> allCouponCodeList;
    public ArrayList<CouponVo> addedCouponList;
}
