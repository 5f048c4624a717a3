/*
 * Answer of a logout request, whose bizValue is the field-less LogoutMo.
 */
package com.quanonix.ticket.common.login.response;

import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class LogoutResponse extends BaseResponseEx<LogoutMo> {
}
