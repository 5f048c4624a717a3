/*
 * Binds BaseResponseEx to an OnlineCouponsCountMo payload; the class adds no members of its own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.OnlineCouponsCountMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetMyOnlineCouponsCountResponse extends BaseResponseEx<OnlineCouponsCountMo> {
}
