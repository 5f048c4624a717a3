/*
 * Holds three String flags for card rights, member levels and level rights.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MemberRightSwitchMo extends BaseMo implements Serializable {
    public String memberCardRightFlag;
    public String memberLevelFlag;
    public String memberLevelRightFlag;
}
