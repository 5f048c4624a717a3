package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityMo extends BaseMo implements Serializable {
}
