/*
 * Holds one points entry, with the amount and times kept as Strings and only gmtCreate typed as
 * java.util.Date.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.Date;

public class AccountPointDetail extends BaseMo implements Serializable {
    public String amount;
    public String createdDate;
    public String description;
    public Date gmtCreate;
    public String operation;
    public String operationCode;
    public String operationName;
    public String operationTime;
}
