/*
 * Adds nothing to BaseMo except declaring itself Serializable.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodSimpleMo extends BaseMo implements Serializable {
}
