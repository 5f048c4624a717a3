package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class FilmCommentListMo extends BaseMo implements Serializable {
}
