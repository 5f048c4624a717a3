package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AccountLevelMo extends BaseMo implements Serializable {
}
