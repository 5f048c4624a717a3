package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseListMo extends BaseMo implements Serializable {
}
