package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.common.util.StringUtils2;

public class SimpleParamVo {
    public String type;
    public String name;
    public boolean selected;

    public SimpleParamVo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * True for a null or empty name. selected starts false.
     */
    public boolean isNameEmpty() {
        return StringUtils2.isNullOrEmpty(name);
    }
}
