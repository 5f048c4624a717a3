/*
 * Carries what the order confirm page needs: the locked seats, cinema and schedule, the chosen
 * goods with their display JSON and ids, and the activity id and order source. The lists are
 * ArrayList fields, and any field left unset stays null.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import java.util.ArrayList;

@SmartIntent
public class ConfirmPageArgs {
    public LockSeatsVo seats;
    public CinemaVo cinema;
    public ScheduleVo schedule;
    public ArrayList<OrderGoodVO> selectedGoods;
    public String goodParamsDisplayJson;
    public ArrayList<String> goodIds;
    public String activityId;
    public String orderSource;
}
