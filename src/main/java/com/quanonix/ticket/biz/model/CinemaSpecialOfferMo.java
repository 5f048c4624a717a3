package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CinemaSpecialOfferMo extends BaseMo implements Serializable {
}
