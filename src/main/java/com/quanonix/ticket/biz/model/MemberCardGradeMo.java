/*
 * Holds one card grade's id and description.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MemberCardGradeMo extends BaseMo implements Serializable {
    public String gradeDesc;
    public String gradeId;
}
