/*
 * An empty subtype of BaseMo that declares no fields of its own.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class DiscoveryActivityMo extends BaseMo implements Serializable {
}
