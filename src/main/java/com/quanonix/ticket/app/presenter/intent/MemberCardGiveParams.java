/*
 * Carries the selected cinema, the selected card grade and a logic name string for the card give
 * flow.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;

@SmartIntent
public class MemberCardGiveParams {
    public CinemaVo selectCinema;
    public MemberCardGradeVo selectGrade;
    public String giveMemberCardApplyLogicName;
}
