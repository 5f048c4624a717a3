/*
 * Declares no members beyond those inherited from BasePayMo.
 */
package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.pay.model.BasePayMo;
import java.io.Serializable;

public class MemberCardRechargeMo extends BasePayMo implements Serializable {
}
