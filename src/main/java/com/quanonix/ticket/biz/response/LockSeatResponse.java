/*
 * Fixes the BaseResponseEx payload to a LockSeatsMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class LockSeatResponse extends BaseResponseEx<LockSeatsMo> {
}
