package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OrderResultMo extends BaseMo implements Serializable {
}
