package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PointInfoMo extends BaseMo implements Serializable {
}
