/*
 * Passes a single MemberCardVo under the "memberCard" key between a MemberCardParams object and
 * intents or bundles. buildIntent() and toBundle() encode it, while readFromIntent() and
 * fromBundle() decode it. The static helpers do their decoding on a new builder.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardIntentBuilder implements IntentKeyMapper {
    private MemberCardParams params = new MemberCardParams();

    public static MemberCardIntentBuilder create() {
        return new MemberCardIntentBuilder();
    }

    /**
     * The params object is stored by reference, so setMemberCard on the returned builder writes
     * into the caller's object.
     */
    public static MemberCardIntentBuilder of(MemberCardParams params) {
        return new MemberCardIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    /**
     * A null bundle leaves params as they were; otherwise the bundle is copied into an empty
     * Intent so that readFromIntent does the reading.
     */
    public MemberCardIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static MemberCardParams paramsFromBundle(Bundle bundle) {
        return new MemberCardIntentBuilder().fromBundle(bundle).getParams();
    }

    public MemberCardIntentBuilder setParams(MemberCardParams params) {
        this.params = params;
        return this;
    }

    public static MemberCardParams paramsFromIntent(Intent intent) {
        // Uses a fresh builder, so a null intent yields an empty MemberCardParams, not null.
        return new MemberCardIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("memberCard", params.memberCard);
        return intent;
    }

    public MemberCardIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // The card is read through IntentUtils.getExtra with MemberCardVo.class, not through a
        // typed Intent getter.
        params.memberCard = IntentUtils.getExtra(intent, "memberCard", MemberCardVo.class);
        return this;
    }

    public MemberCardParams getParams() {
        return this.params;
    }

    public MemberCardIntentBuilder setMemberCard(MemberCardVo memberCard) {
        this.params.memberCard = memberCard;
        return this;
    }
    
}
