/*
 * Binds BaseResponseEx to an AccountLevelMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.AccountLevelMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetAccountLevelResponse extends BaseResponseEx<AccountLevelMo> {
}
