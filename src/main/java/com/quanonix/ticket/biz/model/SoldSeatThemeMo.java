package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SoldSeatThemeMo extends BaseMo implements Serializable {
}
