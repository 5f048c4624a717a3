/*
 * A DiscoveryInfoMo payload on BaseResponseEx; the subclass has an empty body.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class DiscoveryInfoResponse extends BaseResponseEx<DiscoveryInfoMo> {
}
