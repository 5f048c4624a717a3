/*
 * Binds BaseResponseEx to a List of CouponMo; no members of its own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class GetCouponsResponse extends BaseResponseEx<List<CouponMo>> {
}
