/*
 * Binds BaseResponseEx to BaseMo; the class body is empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class ResetPasswordResponse extends BaseResponseEx<BaseMo> {
}
