/*
 * Holds one card record's creation time with its balance and record tag texts.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MemberCardRecordMo extends BaseMo implements Serializable {
    public String balanceTag;
    public String createTime;
    public String recordTag;
}
