package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class FilmCommentMo extends BaseMo implements Serializable {
}
