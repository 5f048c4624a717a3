/*
 * Answer of a login request; bizValue holds the resulting LoginMo.
 */
package com.quanonix.ticket.common.login.response;

import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class LoginResponse extends BaseResponseEx<LoginMo> {
}
