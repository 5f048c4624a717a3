package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GroupItemMo extends BaseMo implements Serializable {
}
