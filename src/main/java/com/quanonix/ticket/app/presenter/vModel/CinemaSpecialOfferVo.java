/*
 * Wraps a CinemaSpecialOfferMo for a row of special services, returning its code, content and tag
 * with "" in place of null or empty values. checkNotNull requires code and content but not tag.
 * isLast is view state the caller sets through setLast.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaSpecialOfferMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class CinemaSpecialOfferVo extends BaseVo<CinemaSpecialOfferMo> implements Serializable{

    public CinemaSpecialOfferVo(CinemaSpecialOfferMo mo) {
        super(mo);
    }

    /**
     * code
     * */
    public String getIconName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.code) ? mo.code : "";
    }

    /**
     * content
     * */
    public String getContent() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.content) ? mo.content : "";
    }

    /**
     * tag
     * */
    public String getTag() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.tag) ? mo.tag : "";
    }

    /**
     * Unlike the getters, this reports missing fields instead of substituting "". An offer with a
     * code but no content yields false.
     */
    public boolean checkNotNull() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.code) && !StringUtil.isNullOrEmpty(mo.content);
    }

    /**
     * Public, so it can be read directly; it is only changed through setLast or direct assignment.
     */
    public boolean isLast;

    public void setLast(boolean last) {
        isLast = last;
    }
}
