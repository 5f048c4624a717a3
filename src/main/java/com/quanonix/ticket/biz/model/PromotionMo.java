/*
 * Serializable record of a named promotion, with its discountAmount stored as a String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PromotionMo extends BaseMo implements Serializable {
    public String discountAmount;
    public String promotionName;
}
