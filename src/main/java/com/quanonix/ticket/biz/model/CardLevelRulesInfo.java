package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CardLevelRulesInfo extends BaseMo implements Serializable {
}
