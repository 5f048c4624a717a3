/*
 * Fixes the BaseResponseEx payload to a PayInfoMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetPayInfoResponse extends BaseResponseEx<PayInfoMo> {
}
