/*
 * Serializable record for one payment tool; the two flags are boxed Booleans, so an unset flag
 * stays null rather than false.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PayToolMo extends BaseMo implements Serializable {
    public Boolean currentPayMethodFlag;
    public String invalidPayCause;
    public Boolean payFlag;
    public String payToolId;
    public String payToolName;
    public String payToolPlatformType;
    public String paymentConfigId;
    public String paymentMethodCode;
}
