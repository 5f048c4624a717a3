/*
 * Holds a prepared card's number, cost, fees, minimum amount, policy id, charge flag and validity
 * date, all as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MemberCardPreFabricatedDetailMo extends BaseMo implements Serializable {
    public String cardCost;
    public String cardNumber;
    public String chargeFlg;
    public String membershipFee;
    public String minInAmt;
    public String usePolicyId;
    public String validDate;
}
