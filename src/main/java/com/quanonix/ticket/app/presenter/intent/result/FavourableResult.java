package com.quanonix.ticket.app.presenter.intent.result;

import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;

/**
 * What the privilege verify screen hands back: whether the check passed, the privilege it checked,
 * and the position of that privilege in the list that asked.
 */
public class FavourableResult {
    public boolean verified;
    public PrivilegeVo privilege;
    public int index = -1;
}
