/*
 * Binds BaseResponseEx to a DiscoveryActivityMo payload; the class adds no members of its own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.DiscoveryActivityMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetDiscoveryInfoSupportActivityResponse extends BaseResponseEx<DiscoveryActivityMo> {
}
