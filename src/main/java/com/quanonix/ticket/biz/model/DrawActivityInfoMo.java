package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class DrawActivityInfoMo extends BaseMo implements Serializable {
}
