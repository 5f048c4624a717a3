package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinBaseMo extends BaseMo implements Serializable {
}
