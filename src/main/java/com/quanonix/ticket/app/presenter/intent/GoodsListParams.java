/*
 * Carries one ArrayList of goods view objects as a SmartIntent field.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import java.util.ArrayList;

@SmartIntent
public class GoodsListParams {
    public ArrayList<GoodVo> goodsList;
}
