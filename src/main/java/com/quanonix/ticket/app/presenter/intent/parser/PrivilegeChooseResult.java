package com.quanonix.ticket.app.presenter.intent.parser;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import java.util.ArrayList;

/**
 * What the privilege (or coupon) page hands back to the confirm page.
 */
public class PrivilegeChooseResult {
    public PayInfoVo payInfo;
    public ArrayList<CouponVo> allCouponCodeList;
    public ArrayList<OnlineCouponVo> onlineCouponList;
    /** The page asks for the pay info to be loaded again. */
    public boolean reselect;
    /** The privilege and coupon choices may be opened again (unless the page says no). */
    public boolean privilegeSelectable = true;
    public boolean couponSelectable = true;
}
