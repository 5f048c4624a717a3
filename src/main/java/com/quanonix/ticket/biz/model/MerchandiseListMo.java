/*
 * Holds the MerchandiseMo list together with an int myPoint value.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class MerchandiseListMo extends BaseMo implements Serializable {
    public List<MerchandiseMo> merchandises;
    public int myPoint;
}
