package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class LevelActivityMo extends BaseMo implements Serializable {
}
