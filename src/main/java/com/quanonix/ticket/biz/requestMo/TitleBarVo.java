package com.quanonix.ticket.biz.requestMo;

/**
 * The query of the order that begins next, under the name the resource download service uses.
 */
public class TitleBarVo extends OrderAboutBeginRequestMo {
}
