package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GoodMo extends BaseMo implements Serializable {
}
