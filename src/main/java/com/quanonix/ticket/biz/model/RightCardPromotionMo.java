/*
 * Serializable record that carries a card number, password and card type, all as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class RightCardPromotionMo extends BaseMo implements Serializable {
    public String cardNumber;
    public String cardPassword;
    public String cardType;
}
