package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PayInfoMo extends BaseMo implements Serializable {
}
