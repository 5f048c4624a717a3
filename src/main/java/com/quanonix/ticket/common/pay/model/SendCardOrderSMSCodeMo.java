package com.quanonix.ticket.common.pay.model;

import java.io.Serializable;

public class SendCardOrderSMSCodeMo implements Serializable {
    /** How long until a new code may be asked for. */
    public String smsCodeResendTimeoutSeconds;
}
