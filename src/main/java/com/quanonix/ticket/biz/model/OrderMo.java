package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OrderMo extends BaseMo implements Serializable {
}
