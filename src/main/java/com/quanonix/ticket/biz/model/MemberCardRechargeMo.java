package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MemberCardRechargeMo extends BaseMo implements Serializable {
}
