package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinThemeMo extends BaseMo implements Serializable {
}
