package com.quanonix.ticket.biz.common;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

/**
 * Answer of the calls whose result carries nothing beyond success or failure.
 */
public class BaseCommonResponse extends BaseResponseEx<BaseMo> {
}
