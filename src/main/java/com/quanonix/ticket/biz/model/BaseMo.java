/*
 * Common empty supertype of the model classes here; it declares no members and only adds
 * Serializable.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class BaseMo implements Serializable {
}
