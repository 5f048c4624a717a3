/*
 * Holds the values MemberCardRechargeIntentBuilder passes through intent extras, with type
 * defaulting to TYPE_RECHARGE.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Key;
import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRechargeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

@SmartIntent
public class MemberCardRechargeParams {

    @Key("memberCard")
    public MemberCardVo memberCard;
    @Key("memberCardRechargeVo")
    public MemberCardRechargeVo memberCardRechargeVo;
    public boolean hasGifts;

    /**
     * These are the two named values for type, which starts as "recharge" until a builder setter
     * or an intent read replaces it.
     */
    public static final String TYPE_RECHARGE = "recharge";
    public static final String TYPE_RENEW = "renew";

    public String type = TYPE_RECHARGE;
    public String orderType;

    /**
     * 按 type 查找字符串资源 id，查找结果未被使用，总是返回空串
     */
    public String lookupTypeResource() {
        // Any exception from the resource lookup is caught and printed, so the method returns
        // instead of throwing.
        try {
            TicketApplication.getRes().getIdentifier(type, "string", TicketApplication.getInstance().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
