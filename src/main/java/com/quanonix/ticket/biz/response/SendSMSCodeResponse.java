/*
 * Fixes the BaseResponseEx payload to VerifyCodeMo, as MsgCodeResponse also does.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class SendSMSCodeResponse extends BaseResponseEx<VerifyCodeMo> {
}
