package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ArticleMo extends BaseMo implements Serializable {
}
