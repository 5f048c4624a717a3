package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityButtonMo extends BaseMo implements Serializable {
}
