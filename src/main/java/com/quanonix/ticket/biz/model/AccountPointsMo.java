package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AccountPointsMo extends BaseMo implements Serializable {
}
