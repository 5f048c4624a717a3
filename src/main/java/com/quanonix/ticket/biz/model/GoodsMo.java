package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodsMo extends BaseMo implements Serializable {
}
