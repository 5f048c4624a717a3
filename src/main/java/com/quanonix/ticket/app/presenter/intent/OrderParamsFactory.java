/*
 * Wraps one OrderParams instance and moves it to and from intent extras. A sender starts with
 * create or builder, may adopt an existing OrderParams through withParams, applies setters and
 * calls buildIntent. A receiver calls fromIntent, fromBundle or extractIntentData, each of which
 * runs readIntent on a fresh factory and returns its data. The keys in buildIntent and readIntent
 * must stay identical, spelling included, or a value reads back as null or its default.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.params.intent.PrivilegeArgs;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;
import java.util.ArrayList;

/**
 * Carries the order state (OrderParams) as intent extras to the coupon, privilege and verify
 * pages, and reads it back there. The keys are those the coupon page saves its state under.
 */
@SuppressWarnings("unchecked")
public final class OrderParamsFactory implements IntentKeyMapper {

    /**
     * Starts as a fresh OrderParams, so the load flags are true and index is -1. withParams can
     * swap in the caller's object, after which the setters mutate that object.
     */
    private OrderParams data = new OrderParams();

    public static OrderParamsFactory create() {
        return new OrderParamsFactory();
    }

    public static OrderParamsFactory builder() {
        return new OrderParamsFactory();
    }

    public static OrderParams fromIntent(Intent intent) {
        // A null intent leaves the fresh defaults in place, so the result is never null.
        return new OrderParamsFactory().readIntent(intent).data;
    }

    public static OrderParams extractIntentData(Intent intent) {
        return fromIntent(intent);
    }

    public static OrderParams fromBundle(Bundle bundle) {
        // A null bundle becomes a null intent and gives default params. Otherwise the bundle is
        // copied into an empty Intent, so readIntent can use the intent getters.
        return fromIntent(bundle == null ? null : new Intent().putExtras(bundle));
    }

    /** The privilege page's view of the params: the pay info whose privileges it lists. */
    public static PrivilegeArgs parse(Intent intent) {
        PrivilegeArgs args = new PrivilegeArgs();
        // Only payInfo is kept; a null intent gives args whose info is null.
        args.info = fromIntent(intent).payInfo;
        return args;
    }

    /** Starts from the params this page was given. */
    public OrderParamsFactory withParams(OrderParams params) {
        // A null argument keeps the current data rather than clearing it. The object is held by
        // reference, not copied, so later setters also change the caller's instance.
        if (params != null) {
            this.data = params;
        }
        return this;
    }

    public OrderParamsFactory withIndex(int index) {
        data.index = index;
        return this;
    }

    public OrderParamsFactory withPrivilege(PrivilegeVo privilege) {
        data.privilege = privilege;
        return this;
    }

    public OrderParamsFactory setPrivilege(PrivilegeVo privilege) {
        return withPrivilege(privilege);
    }

    public OrderParamsFactory setVerifyFrom(int verifyFrom) {
        data.verifyFrom = verifyFrom;
        return this;
    }

    public OrderParamsFactory setPayInfo(PayInfoVo payInfo) {
        data.payInfo = payInfo;
        return this;
    }

    public OrderParamsFactory setLockSeats(LockSeatsVo lockSeats) {
        data.lockSeats = lockSeats;
        return this;
    }

    public OrderParamsFactory setCinema(CinemaVo cinema) {
        data.cinema = cinema;
        return this;
    }

    public OrderParamsFactory setSchedule(ScheduleVo schedule) {
        data.schedule = schedule;
        return this;
    }

    public OrderParamsFactory setCanSelectPrivilege(boolean canSelectPrivilege) {
        data.canSelectPrivilege = canSelectPrivilege;
        return this;
    }

    public OrderParamsFactory setCanSelectCoupon(boolean canSelectCoupon) {
        data.canSelectCoupon = canSelectCoupon;
        return this;
    }

    public OrderParamsFactory setPrivilegeSelected(boolean privilegeSelected) {
        data.privilegeSelected = privilegeSelected;
        return this;
    }

    /**
     * Stored in the coupons field and sent under the allCouponCodeList key.
     */
    public OrderParamsFactory setAllCouponCodeList(ArrayList<CouponVo> coupons) {
        data.coupons = coupons;
        return this;
    }

    public OrderParamsFactory setOnlineCouponList(ArrayList<OnlineCouponVo> onlineCoupons) {
        data.onlineCoupons = onlineCoupons;
        return this;
    }

    public OrderParamsFactory setGoodParamJson(String goodsParamsJson) {
        data.goodsParamsJson = goodsParamsJson;
        return this;
    }

    public OrderParamsFactory setSelectedGoodsIds(ArrayList<String> selectedGoodsIds) {
        data.selectedGoodsIds = selectedGoodsIds;
        return this;
    }

    public OrderParamsFactory setHasOnlineCoupon(boolean hasOnlineCoupon) {
        data.hasOnlineCoupon = hasOnlineCoupon;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("payinfo", data.payInfo);
        i.putExtra("lockSeatBack", data.lockSeats);
        i.putExtra("selectCinema", data.cinema);
        // The key is spelled exactly as shown, and every reader of the show must use that same
        // spelling.
        i.putExtra("schudele", data.schedule);
        // An ArrayList has no dedicated putExtra overload here, so it is stored as a Serializable
        // extra.
        i.putExtra("allCouponCodeList", data.coupons);
        i.putExtra("allOnlineCouponList", data.onlineCoupons);
        i.putExtra("goodsParamsJson", data.goodsParamsJson);
        i.putExtra("com.quanonix.data.SELECTED_GOODS_ID", data.selectedGoodsIds);
        i.putExtra("canSelectPrivilege", data.canSelectPrivilege);
        i.putExtra("canSelectCoupon", data.canSelectCoupon);
        i.putExtra("privilegeSelected", data.privilegeSelected);
        i.putExtra("hasOnlineCoupon", data.hasOnlineCoupon);
        i.putExtra("needLoadCoupon", data.needLoadCoupon);
        i.putExtra("needLoadOnlineCoupon", data.needLoadOnlineCoupon);
        i.putExtra("preferCoupon", data.preferCoupon);
        i.putExtra("couponRule", data.couponRule);
        i.putExtra("verifyFrom", data.verifyFrom);
        i.putExtra("index", data.index);
        i.putExtra("privilege", data.privilege);
        i.putExtra("memberCard", data.memberCard);
        return i;
    }

    /**
     * A null intent returns without touching data. Otherwise every field is overwritten, so values
     * set before this call are lost. Absent keys give null objects, false booleans, verifyFrom 0
     * and index -1.
     */
    public OrderParamsFactory readIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        data.payInfo = IntentUtils.getExtra(intent, "payinfo", PayInfoVo.class);
        data.lockSeats = IntentUtils.getExtra(intent, "lockSeatBack", LockSeatsVo.class);
        data.cinema = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);
        data.schedule = IntentUtils.getExtra(intent, "schudele", ScheduleVo.class);
        // Only the raw ArrayList class is passed, so assigning to the typed list is unchecked;
        // this is why the class suppresses those warnings.
        data.coupons = IntentUtils.getExtra(intent, "allCouponCodeList", ArrayList.class);
        data.onlineCoupons = IntentUtils.getExtra(intent, "allOnlineCouponList", ArrayList.class);
        data.goodsParamsJson = intent.getStringExtra("goodsParamsJson");
        data.selectedGoodsIds = IntentUtils.getExtra(intent, "com.quanonix.data.SELECTED_GOODS_ID", ArrayList.class);
        data.canSelectPrivilege = intent.getBooleanExtra("canSelectPrivilege", false);
        data.canSelectCoupon = intent.getBooleanExtra("canSelectCoupon", false);
        data.privilegeSelected = intent.getBooleanExtra("privilegeSelected", false);
        data.hasOnlineCoupon = intent.getBooleanExtra("hasOnlineCoupon", false);
        // True when absent, unlike the other flags, matching the OrderParams field default.
        data.needLoadCoupon = intent.getBooleanExtra("needLoadCoupon", true);
        data.needLoadOnlineCoupon = intent.getBooleanExtra("needLoadOnlineCoupon", true);
        data.preferCoupon = intent.getBooleanExtra("preferCoupon", false);
        data.couponRule = intent.getBooleanExtra("couponRule", false);
        data.verifyFrom = intent.getIntExtra("verifyFrom", 0);
        data.index = intent.getIntExtra("index", -1);
        data.privilege = IntentUtils.getExtra(intent, "privilege", PrivilegeVo.class);
        data.memberCard = IntentUtils.getExtra(intent, "memberCard", MemberCardVo.class);
        return this;
    }
}
