/*
 * Fixes the BaseResponseEx payload to a SkinSeatMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.SkinSeatMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetSeatImgsResponse extends BaseResponseEx<SkinSeatMo> {
}
