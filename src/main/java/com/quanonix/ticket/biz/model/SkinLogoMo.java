package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinLogoMo extends BaseMo implements Serializable {
}
