package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityInfoMo extends BaseMo implements Serializable {
}
