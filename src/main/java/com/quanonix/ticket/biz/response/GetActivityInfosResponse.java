/*
 * Binds BaseResponseEx to a List of ActivityInfoMo; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.ActivityInfoMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class GetActivityInfosResponse extends BaseResponseEx<List<ActivityInfoMo>> {
}
