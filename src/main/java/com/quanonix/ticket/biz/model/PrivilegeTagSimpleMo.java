/*
 * Serializable tag record, used as the element type of the privilegeTags lists; minPrice is a
 * String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PrivilegeTagSimpleMo extends BaseMo implements Serializable {
    public String description;
    public String minPrice;
    public String shortActivityTag;
    public String tag;
}
