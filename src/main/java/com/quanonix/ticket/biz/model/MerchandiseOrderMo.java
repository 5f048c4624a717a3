package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseOrderMo extends BaseMo implements Serializable {
}
