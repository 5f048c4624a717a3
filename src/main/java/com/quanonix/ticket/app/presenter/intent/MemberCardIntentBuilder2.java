/*
 * Wraps a single MemberCardVo in an Intent extra under "memberCard" and unwraps it into a
 * MemberCardParams. The write path is buildIntent, which toBundle reuses. The read path is
 * fillFromIntent, which fromBundle and both static helpers reuse, so the key appears only in those
 * two methods.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardIntentBuilder2 implements IntentKeyMapper {
    /**
     * Every call on one builder shares this object. The setter and fillFromIntent write into it,
     * and getParams hands out this same object rather than a copy.
     */
    private MemberCardParams params = new MemberCardParams();

    public static MemberCardIntentBuilder2 create() {
        return new MemberCardIntentBuilder2();
    }

    public static MemberCardIntentBuilder2 createFrom(MemberCardParams params) {
        return new MemberCardIntentBuilder2().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public MemberCardIntentBuilder2 fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // The bundle's entries are put into a new Intent so the single read routine in
        // fillFromIntent handles them. A null bundle has already returned early with the params
        // unchanged.
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static MemberCardParams paramsFromBundle(Bundle bundle) {
        return new MemberCardIntentBuilder2().fromBundle(bundle).getParams();
    }

    public MemberCardIntentBuilder2 setParams(MemberCardParams params) {
        this.params = params;
        return this;
    }

    public static MemberCardParams paramsFromIntent(Intent intent) {
        // Uses a fresh builder, so a null intent yields an empty MemberCardParams, not null.
        return new MemberCardIntentBuilder2().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("memberCard", params.memberCard);
        return intent;
    }

    public MemberCardIntentBuilder2 fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.memberCard = IntentUtils.getExtra(intent, "memberCard", MemberCardVo.class);

        return this;
    }

    public MemberCardParams getParams() {
        return this.params;
    }

    public MemberCardIntentBuilder2 setMemberCard(MemberCardVo memberCard) {
        this.params.memberCard = memberCard;
        return this;
    }
}
