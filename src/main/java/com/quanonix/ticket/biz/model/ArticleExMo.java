package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ArticleExMo extends BaseMo implements Serializable {
}
