/*
 * Binds BaseResponseEx to a ScheduleListMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class ScheduleListResponse extends BaseResponseEx<ScheduleListMo> {
}
