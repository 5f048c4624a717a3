package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinSeatMo extends BaseMo implements Serializable {
}
