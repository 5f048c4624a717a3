/*
 * Binds BaseResponseEx to an AccountExtendMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetAccountExtendResponse extends BaseResponseEx<AccountExtendMo> {
}
