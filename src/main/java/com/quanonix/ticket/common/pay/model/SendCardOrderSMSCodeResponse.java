/*
 * Answer to a card SMS code request; bizValue gives the resend timeout.
 */
package com.quanonix.ticket.common.pay.model;

import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class SendCardOrderSMSCodeResponse extends BaseResponseEx<SendCardOrderSMSCodeMo> {
}
