/*
 * Holds one payment method's code, generic name and key.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OrderPaymentMo extends BaseMo implements Serializable {
    public String genericMethodName;
    public String key;
    public String paymentMethodCode;
}
