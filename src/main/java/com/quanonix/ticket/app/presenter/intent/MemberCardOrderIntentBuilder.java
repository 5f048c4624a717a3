/*
 * Encodes a MemberCardOrderParams, made of a MemberCardVo plus the orderType and cardOrderId
 * strings, as intent extras and decodes it back. The sender fills a builder through of() or the
 * chained setters and calls buildIntent() or toBundle(). The receiver calls paramsFromIntent() or
 * paramsFromBundle(), and both run readFromIntent() on a new builder. Every field uses a key equal
 * to its name, so the write and read methods must list the same keys.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardOrderIntentBuilder implements IntentKeyMapper {
    private MemberCardOrderParams params = new MemberCardOrderParams();

    public static MemberCardOrderIntentBuilder create() {
        return new MemberCardOrderIntentBuilder();
    }

    public static MemberCardOrderIntentBuilder of(MemberCardOrderParams params) {
        return new MemberCardOrderIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public MemberCardOrderIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    /**
     * Starts from a fresh builder, so a null bundle returns a new MemberCardOrderParams with all
     * three fields null.
     */
    public static MemberCardOrderParams paramsFromBundle(Bundle bundle) {
        return new MemberCardOrderIntentBuilder().fromBundle(bundle).getParams();
    }

    public MemberCardOrderIntentBuilder setParams(MemberCardOrderParams params) {
        this.params = params;
        return this;
    }

    public static MemberCardOrderParams paramsFromIntent(Intent intent) {
        return new MemberCardOrderIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("memberCard", params.memberCard);
        intent.putExtra("orderType", params.orderType);
        intent.putExtra("cardOrderId", params.cardOrderId);
        return intent;
    }

    public MemberCardOrderIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // Each key is read on its own, so the order of reads does not matter; a string the intent
        // lacks becomes null and replaces any earlier value.
        params.memberCard = IntentUtils.getExtra(intent, "memberCard", MemberCardVo.class);
        params.orderType = intent.getStringExtra("orderType");
        params.cardOrderId = intent.getStringExtra("cardOrderId");
        return this;
    }

    public MemberCardOrderParams getParams() {
        return this.params;
    }

    public MemberCardOrderIntentBuilder setMemberCard(MemberCardVo memberCard) {
        this.params.memberCard = memberCard;
        return this;
    }

    public MemberCardOrderIntentBuilder setOrderType(String orderType) {
        this.params.orderType = orderType;
        return this;
    }

    public MemberCardOrderIntentBuilder setCardOrderId(String cardOrderId) {
        this.params.cardOrderId = cardOrderId;
        return this;
    }
}
