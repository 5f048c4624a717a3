package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ScheduleMo extends BaseMo implements Serializable {
}
