/*
 * Transfers a MemberCardRechargeParams (two view objects, a gifts flag and two strings) to and
 * from intent extras and bundles. A sender sets values through the chained setters or of() and
 * calls buildIntent() or toBundle(). A receiver calls paramsFromIntent() or paramsFromBundle(),
 * which decode with readFromIntent() on a fresh builder. Keys match the field names, so
 * buildIntent() and readFromIntent() must keep the same five keys.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MemberCardRechargeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardRechargeIntentBuilder implements IntentKeyMapper {
    /**
     * A new MemberCardRechargeParams starts with type set to TYPE_RECHARGE, so a builder from
     * create() sends "recharge" unless setType is called.
     */
    private MemberCardRechargeParams params = new MemberCardRechargeParams();

    public static MemberCardRechargeIntentBuilder create() {
        return new MemberCardRechargeIntentBuilder();
    }

    public static MemberCardRechargeIntentBuilder of(MemberCardRechargeParams params) {
        return new MemberCardRechargeIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public MemberCardRechargeIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static MemberCardRechargeParams paramsFromBundle(Bundle bundle) {
        return new MemberCardRechargeIntentBuilder().fromBundle(bundle).getParams();
    }

    public MemberCardRechargeIntentBuilder setParams(MemberCardRechargeParams params) {
        this.params = params;
        return this;
    }

    public static MemberCardRechargeParams paramsFromIntent(Intent intent) {
        return new MemberCardRechargeIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("memberCard", params.memberCard);
        intent.putExtra("memberCardRechargeVo", params.memberCardRechargeVo);
        intent.putExtra("hasGifts", params.hasGifts);
        intent.putExtra("type", params.type);
        intent.putExtra("orderType", params.orderType);
        return intent;
    }

    public MemberCardRechargeIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        params.memberCard = IntentUtils.getExtra(intent, "memberCard", MemberCardVo.class);
        params.memberCardRechargeVo = IntentUtils.getExtra(intent, "memberCardRechargeVo", MemberCardRechargeVo.class);
        // A missing hasGifts extra reads as false.
        params.hasGifts = intent.getBooleanExtra("hasGifts", false);
        // getStringExtra gives null for a missing key, so a non-null intent without "type" leaves
        // type null rather than TYPE_RECHARGE; the default survives only when the intent itself is
        // null.
        params.type = intent.getStringExtra("type");
        params.orderType = intent.getStringExtra("orderType");
        return this;
    }

    public MemberCardRechargeParams getParams() {
        return this.params;
    }

    public MemberCardRechargeIntentBuilder setMemberCard(MemberCardVo memberCard) {
        this.params.memberCard = memberCard;
        return this;
    }

    public MemberCardRechargeIntentBuilder setMemberCardRechargeVo(MemberCardRechargeVo memberCardRechargeVo) {
        this.params.memberCardRechargeVo = memberCardRechargeVo;
        return this;
    }

    public MemberCardRechargeIntentBuilder setHasGifts(boolean hasGifts) {
        this.params.hasGifts = hasGifts;
        return this;
    }

    /**
     * The value is not checked against TYPE_RECHARGE or TYPE_RENEW; any string is stored and sent
     * as given.
     */
    public MemberCardRechargeIntentBuilder setType(String type) {
        this.params.type = type;
        return this;
    }

    public MemberCardRechargeIntentBuilder setOrderType(String orderType) {
        this.params.orderType = orderType;
        return this;
    }
}
