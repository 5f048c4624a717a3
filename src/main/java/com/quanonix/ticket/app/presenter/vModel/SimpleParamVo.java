package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.common.util.StringUtil;

public class SimpleParamVo {
    public String type;
    public String name;
    public boolean selected;
    /** Set to drop the divider under the row; false keeps it. */
    public boolean hideDivider;

    public SimpleParamVo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * True for a null or empty name. selected starts false.
     */
    public boolean isNameEmpty() {
        return StringUtil.isNullOrEmpty(name);
    }

    /**
     * A row drawn from this item shows type as its title and name below it. The title is hidden
     * when type is null or empty.
     */
    public boolean isTitleHidden() {
        return StringUtil.isNullOrEmpty(type);
    }
}
