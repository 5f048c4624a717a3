package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CardLevelRightsDetail extends BaseMo implements Serializable {
}
