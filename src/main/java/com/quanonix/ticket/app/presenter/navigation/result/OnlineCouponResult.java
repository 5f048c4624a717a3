package com.quanonix.ticket.app.presenter.navigation.result;

import com.quanonix.ticket.app.presenter.intent.parser.CouponSelectResult;

/**
 * The online coupon page's result as the goods confirm page reads it.
 */
public class OnlineCouponResult extends CouponSelectResult {
}
