package com.quanonix.ticket.common.pay.model;

import com.quanonix.ticket.common.shawshank.BaseResponseEx;

/**
 * Answer of a member card payment; success is all the app reads from it.
 */
public class MemberCardPayResponse extends BaseResponseEx<Object> {
}
