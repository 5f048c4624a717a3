/*
 * Holds an online coupon view model and a header resource id for a page.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;

@SmartIntent
public class OnlineCouponParams {
    public OnlineCouponVo couponsVo;
    public int headerResId;
}
