/*
 * Carries one member card application view object as a SmartIntent field.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;

@SmartIntent
public class MemberCardApplyParams {
    public MemberCardApplyVo memberCardApplyVo;
}
