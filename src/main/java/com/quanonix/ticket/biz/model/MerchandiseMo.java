/*
 * Holds one merchandise item: name, description, image, notice, status and revision, the
 * consumePoint cost as a String, an int count and sold amount, and its target entries.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class MerchandiseMo extends BaseMo implements Serializable {
    public String consumePoint;
    public int count;
    public String description;
    public String littleImgUrl;
    public String merchandiseId;
    public String merchandiseName;
    public String merchandiseRev;
    public String notice;
    public int soldAmount;
    public String status;
    public List<MerchandiseTargetInfoMo> targets;
}
