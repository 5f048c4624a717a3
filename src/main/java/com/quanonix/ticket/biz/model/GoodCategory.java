package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodCategory extends BaseMo implements Serializable {
}
