/*
 * Serializable seat image record: lists for sold seats and single strings for selected seats, each
 * in a regular and a lovers variant, plus theme and time fields as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class SkinSeatMo extends BaseMo implements Serializable {
    public List<String> soldSeatImgs;
    public List<String> soldLoversSeatImgs;
    public String selectedSeatImg;
    public String selectedLoversSeatImg;
    public String startTime;
    public String endTime;
    public String themeCode;
    public String subVersion;
}
