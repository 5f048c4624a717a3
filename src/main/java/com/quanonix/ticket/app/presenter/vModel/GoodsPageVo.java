package com.quanonix.ticket.app.presenter.vModel;

/**
 * Paging state of the goods page.
 */
public class GoodsPageVo {
}
