/*
 * Wraps a ModifyPasswordRequest built elsewhere. toRequest returns that same object, not a copy,
 * so any change to it shows through both references.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.ModifyPasswordRequest;
import java.io.Serializable;

public class ModifyPasswordMo implements Serializable {
    private final ModifyPasswordRequest request;

    public ModifyPasswordMo(ModifyPasswordRequest request) {
        this.request = request;
    }

    public ModifyPasswordRequest toRequest() {
        return request;
    }
}
