package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AccountLevelRuleMo extends BaseMo implements Serializable {
}
