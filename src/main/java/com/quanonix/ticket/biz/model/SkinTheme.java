package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinTheme extends BaseMo implements Serializable {
}
