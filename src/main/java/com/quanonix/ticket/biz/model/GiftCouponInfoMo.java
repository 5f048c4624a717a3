package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GiftCouponInfoMo extends BaseMo implements Serializable {
}
