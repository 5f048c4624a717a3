/*
 * Plain public fields with no logic of their own. The defaults of the two load flags and of index
 * are the same ones OrderParamsFactory.readIntent falls back to for absent keys.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import java.util.ArrayList;

/**
 * The order state that the confirm pages hand to the coupon, privilege and verify pages
 * (written and read by OrderParamsFactory).
 */
@SmartIntent
public class OrderParams {
    public PayInfoVo payInfo;
    public LockSeatsVo lockSeats;
    public CinemaVo cinema;
    public ScheduleVo schedule;
    public ArrayList<CouponVo> coupons;
    public ArrayList<OnlineCouponVo> onlineCoupons;
    public String goodsParamsJson;
    public ArrayList<String> selectedGoodsIds;
    public boolean canSelectPrivilege;
    public boolean canSelectCoupon;
    public boolean privilegeSelected;
    public boolean hasOnlineCoupon;
    /**
     * Starts true, as does the readIntent default, so a fresh object and one parsed from an intent
     * without this key agree; needLoadOnlineCoupon follows the same rule.
     */
    public boolean needLoadCoupon = true;
    public boolean needLoadOnlineCoupon = true;
    public boolean preferCoupon;
    public boolean couponRule;
    public int verifyFrom;
    /**
     * Minus one means no position is set; readIntent uses the same default.
     */
    public int index = -1;
    public PrivilegeVo privilege;
    public MemberCardVo memberCard;
}
