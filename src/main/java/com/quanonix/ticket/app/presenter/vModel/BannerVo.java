/*
 * Wraps a BannerMo in BaseVo and adds nothing; screens read mo.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.BannerMo;

public class BannerVo extends BaseVo<BannerMo> {

    public BannerVo(BannerMo mo) {
        super(mo);
    }
}
