package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AdvertisementMo extends BaseMo implements Serializable {
}
