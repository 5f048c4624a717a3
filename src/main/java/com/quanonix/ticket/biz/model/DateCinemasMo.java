package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class DateCinemasMo extends BaseMo implements Serializable {
}
