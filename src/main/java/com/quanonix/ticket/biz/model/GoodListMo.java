package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodListMo extends BaseMo implements Serializable {
}
