/*
 * Serializable record whose single field holds the SMS code resend timeout, in seconds, as a
 * String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class VerifyCodeMo extends BaseMo implements Serializable {
    public String smsCodeResendTimeoutSeconds;
}
