/*
 * Turns a MerchandiseListMo into MerchandiseVo items, one per non-null merchandise, in order. A
 * null model or list gives an empty list.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MerchandiseListMo;
import com.quanonix.ticket.biz.model.MerchandiseMo;

import java.util.ArrayList;
import java.util.List;

/**
 * The point mall's gifts.
 */
public class GiftListVo extends BaseVo<MerchandiseListMo> {
    private final List<MerchandiseVo> gifts = new ArrayList<>();

    public GiftListVo(MerchandiseListMo mo) {
        super(mo);
        if (mo != null && mo.merchandises != null) {
            for (MerchandiseMo merchandiseMo : mo.merchandises) {
                if (merchandiseMo != null) {
                    gifts.add(new MerchandiseVo(merchandiseMo));
                }
            }
        }
    }

    /**
     * Returns the list itself, so a caller's changes alter this object's gifts.
     */
    public List<MerchandiseVo> getGifts() {
        return gifts;
    }
}
