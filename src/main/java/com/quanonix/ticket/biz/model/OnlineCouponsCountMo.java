/*
 * Holds expired, used and useful coupon counts, each kept as a String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OnlineCouponsCountMo extends BaseMo implements Serializable {
    public String expiredCount;
    public String usedCount;
    public String usefulCount;
}
