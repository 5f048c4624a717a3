/*
 * Converts an orders model into a list of per-order view objects once, at construction. getOrdres
 * returns that same list each time.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MerchandiseOrderMo;
import com.quanonix.ticket.biz.model.MerchandiseOrdersMo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's point exchange orders.
 */
public class MerchandiseOrdersVo extends BaseVo<MerchandiseOrdersMo> {
    private final List<MerchandiseOrderVo> orders = new ArrayList<>();

    public MerchandiseOrdersVo(MerchandiseOrdersMo mo) {
        super(mo);
        // A null model, a null orderList or null entries are skipped, so the list may be empty but
        // is never null.
        if (mo != null && mo.orderList != null) {
            for (MerchandiseOrderMo orderMo : mo.orderList) {
                if (orderMo != null) {
                    orders.add(new MerchandiseOrderVo(orderMo));
                }
            }
        }
    }

    public List<MerchandiseOrderVo> getOrdres() {
        return orders;
    }
}
