/*
 * Fixes the BaseResponseEx payload to a SeatMapMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class SeatMapResponse extends BaseResponseEx<SeatMapMo> {
}
