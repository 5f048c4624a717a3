/*
 * An empty subtype of BaseMo that declares no fields of its own.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class BannerMo extends BaseMo implements Serializable {
}
