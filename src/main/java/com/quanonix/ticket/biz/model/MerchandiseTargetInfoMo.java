/*
 * Holds a single target id; MerchandiseMo lists these.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseTargetInfoMo extends BaseMo implements Serializable {
    public String targetId;
}
