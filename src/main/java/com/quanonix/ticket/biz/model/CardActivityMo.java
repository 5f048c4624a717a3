package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CardActivityMo extends BaseMo implements Serializable {
}
