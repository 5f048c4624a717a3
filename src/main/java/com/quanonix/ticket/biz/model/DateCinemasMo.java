/*
 * Groups CinemaMo entries under one date and its date tag.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class DateCinemasMo extends BaseMo implements Serializable {
    public String date;
    public String dateTag;
    public List<CinemaMo> cinemas;
}
