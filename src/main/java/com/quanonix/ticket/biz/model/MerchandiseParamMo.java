package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseParamMo extends BaseMo implements Serializable {
}
