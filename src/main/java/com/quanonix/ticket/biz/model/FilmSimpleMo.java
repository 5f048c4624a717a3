package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class FilmSimpleMo extends BaseMo implements Serializable {
}
