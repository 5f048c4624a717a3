/*
 * Holds a cinema's open-card privilege amount and message with the recommended card rule id, name
 * and settlement message.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OpenCardPrivilegeInfoMo extends BaseMo implements Serializable {
    public String cinemaLinkId;
    public String openCardPrivilegeAmount;
    public String openCardPrivilegeMsg;
    public String recommendCardRuleId;
    public String recommendCardRuleName;
    public String recommendCardSettlementMsg;
}
