/*
 * Fixes the BaseResponseEx payload to a MallInfoMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MallInfoMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class MallInfoResponse extends BaseResponseEx<MallInfoMo> {
}
