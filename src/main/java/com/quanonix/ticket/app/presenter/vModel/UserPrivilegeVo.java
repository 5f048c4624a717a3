/*
 * Exposes the name, description and type of a UserPrivilegeMo for display, turning the type into
 * an icon-font string. It reads mo directly, so an object is required.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.UserPrivilegeMo;

import java.io.Serializable;

public class UserPrivilegeVo extends BaseVo<UserPrivilegeMo> implements Serializable {

    public UserPrivilegeVo(UserPrivilegeMo mo) {
        super(mo);
    }

    public String getName() {
        return mo.name;
    }

    public String getDescription() {
        return mo.description;
    }

    // Returns the icon font glyph for the privilege type
    public String getType() {
        String type = "";
        // Four known type codes each map to a fixed character-reference string; any other code
        // leaves the result as "", so no icon is shown.
        switch (mo.type) {
            case "privilegeType_GoldSeat" :
                type = "&#xf101;";
                break;
            case "privilegeType_FreeViewing" :
                type = "&#xf102;";

                break;
            case "privilegeType_Birthday" :
                type = "&#xf103;";
                break;
            case "privilegeType_GetCoupons" :
                type = "&#xf100;";
                break;
        }

        return type;
    }
}
