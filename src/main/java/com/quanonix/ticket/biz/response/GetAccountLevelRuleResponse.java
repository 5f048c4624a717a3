/*
 * Binds BaseResponseEx to an AccountLevelRuleMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.AccountLevelRuleMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetAccountLevelRuleResponse extends BaseResponseEx<AccountLevelRuleMo> {
}
