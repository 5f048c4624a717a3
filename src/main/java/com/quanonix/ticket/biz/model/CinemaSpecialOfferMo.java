/*
 * Holds one special service as a code, a text content and a tag.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CinemaSpecialOfferMo extends BaseMo implements Serializable {
    public String code;
    public String content;
    public String tag;
}
