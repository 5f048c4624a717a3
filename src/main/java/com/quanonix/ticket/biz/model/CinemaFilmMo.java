package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CinemaFilmMo extends BaseMo implements Serializable {
}
