package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodsOrderMo extends BaseMo implements Serializable {
}
