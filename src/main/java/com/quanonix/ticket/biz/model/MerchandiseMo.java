package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseMo extends BaseMo implements Serializable {
}
