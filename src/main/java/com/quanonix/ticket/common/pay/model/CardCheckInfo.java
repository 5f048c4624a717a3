package com.quanonix.ticket.common.pay.model;

import java.io.Serializable;

/**
 * What the member card password dialog shows and checks: the price text, the card's mobile and
 * whether an SMS code to that mobile is required.
 */
public class CardCheckInfo implements Serializable {
    public String totalPrice;
    public String cardMobile;
    public boolean needValidCardMobile;
}
