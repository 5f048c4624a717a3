package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SeatMapMo extends BaseMo implements Serializable {
}
