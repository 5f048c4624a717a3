/*
 * Holds the parameters of a member card password change: cinema and card number with the old and
 * new passwords; the call needs login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class ModifyMemberCardPasswordRequest extends BaseRequest {
    public String API_NAME = "ykse.card.modifyPassword";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String cardNumber;
    public String oldPassword;
    public String newPassword;
}
