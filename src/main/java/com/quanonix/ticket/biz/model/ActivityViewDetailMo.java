package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityViewDetailMo extends BaseMo implements Serializable {
}
