package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OpenCardPrivilegeInfoMo extends BaseMo implements Serializable {
}
