package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MallInfoMo extends BaseMo implements Serializable {
}
