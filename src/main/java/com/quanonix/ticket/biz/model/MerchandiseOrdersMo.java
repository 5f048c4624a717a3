/*
 * Wraps a list of MerchandiseOrderMo entries.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class MerchandiseOrdersMo extends BaseMo implements Serializable {
    public List<MerchandiseOrderMo> orderList;
}
