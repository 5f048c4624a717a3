package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinMo extends BaseMo implements Serializable {
    public String logo;
    public String style;
}
