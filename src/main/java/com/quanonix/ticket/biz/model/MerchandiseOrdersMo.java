package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseOrdersMo extends BaseMo implements Serializable {
}
