package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PrivilegeMo extends BaseMo implements Serializable {
}
