package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OnlineCouponMo extends BaseMo implements Serializable {
}
