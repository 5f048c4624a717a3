/*
 * Binds BaseResponseEx to a plain String payload; the class adds nothing.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class MemberCardBindResponse extends BaseResponseEx<String> {
}
