/*
 * Pairs a gift name with its count, held as a long.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityGiftMo extends BaseMo implements Serializable {
    public long giftCount;
    public String giftName;
}
