/*
 * Binds BaseResponseEx to a List of MyMessageMo; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MyMessageMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class GetMyMessagesResponse extends BaseResponseEx<List<MyMessageMo>> {
}
