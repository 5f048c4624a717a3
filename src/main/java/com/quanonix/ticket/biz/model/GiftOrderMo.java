/*
 * Carries the merchandise object as one String rather than as a MerchandiseObjectMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GiftOrderMo extends BaseMo implements Serializable {
    public String merchandiseObject;
}
