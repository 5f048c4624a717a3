package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodClassifyMo extends BaseMo implements Serializable {
}
