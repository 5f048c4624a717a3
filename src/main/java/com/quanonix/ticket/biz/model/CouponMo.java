package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CouponMo extends BaseMo implements Serializable {
}
