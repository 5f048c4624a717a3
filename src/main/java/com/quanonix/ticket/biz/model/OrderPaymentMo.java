package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OrderPaymentMo extends BaseMo implements Serializable {
}
