/*
 * Binds BaseResponseEx to a PreferCouponInfo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.PreferCouponInfo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetPayDiscountPriceResponse extends BaseResponseEx<PreferCouponInfo> {
}
