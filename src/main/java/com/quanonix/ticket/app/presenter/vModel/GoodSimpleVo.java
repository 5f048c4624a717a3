package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodSimpleMo;

import java.io.Serializable;

/**
 * A good that a coupon can be used on.
 */
public class GoodSimpleVo extends BaseVo<GoodSimpleMo> implements Serializable {

    public GoodSimpleVo(GoodSimpleMo mo) {
        super(mo);
    }
}
