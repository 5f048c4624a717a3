/*
 * Holds a lock order id and its expiry value, both as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class LockSeatsMo extends BaseMo implements Serializable {
    public String expireIn;
    public String lockOrderId;
}
