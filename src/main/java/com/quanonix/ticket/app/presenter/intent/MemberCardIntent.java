/*
 * Carries member-card arguments between Intent extras and MemberCardParams: a MemberCardVo, a
 * usePolicyId string and a shouldLoadDetail flag. buildIntent and toBundle write them. fromIntent
 * reads them back, either directly or through fromBundle and the static paramsFrom helpers. All
 * read and write paths go through the single holder the instance owns, and the key literals in
 * buildIntent and fromIntent must match.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardIntent implements IntentKeyMapper {
    // Params
    private MemberCardParams params;

    // 初始化
    {
        // The holder is made here so setters can be chained straight after create().
        this.params = new MemberCardParams();
    }

    //region base

    public static MemberCardIntent create() {
        return new MemberCardIntent();
    }

    public static MemberCardIntent withParams(MemberCardParams params) {
        return new MemberCardIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public MemberCardIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // Wrapping the Bundle in a new Intent reuses fromIntent instead of repeating three reads.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static MemberCardParams paramsFromBundle(Bundle extras) {
        return new MemberCardIntent()
                .fromBundle(extras)
                .getParams();
    }

    public MemberCardIntent setParams(MemberCardParams params) {
        this.params = params;
        return this;
    }

    public static MemberCardParams paramsFromIntent(Intent intent) {
        // A fresh instance is used for each call, so the returned holder is new. A null intent
        // leaves it as the initializer built it.
        return new MemberCardIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("memberCard", this.params.memberCard);
        intent.putExtra("usePolicyId", this.params.usePolicyId);
        intent.putExtra("shouldLoadDetail", this.params.shouldLoadDetail);
        return intent;
    }

    public MemberCardIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        this.params.memberCard = IntentUtils.getExtra(intent, "memberCard", MemberCardVo.class);
        // This is null when the key is absent, even if the holder had a value before.
        this.params.usePolicyId = intent.getStringExtra("usePolicyId");
        // A missing key gives false. A receiver that should load details therefore relies on
        // setShouldLoadDetail(true) having been called before the Intent was built.
        this.params.shouldLoadDetail = intent.getBooleanExtra("shouldLoadDetail", false);
        return this;
    }

    public MemberCardParams getParams() {
        return params;
    }

    //endregion

    //region Params' setters

    public MemberCardIntent setMemberCard(MemberCardVo memberCard) {
        this.params.memberCard = memberCard;
        return this;
    }

    public MemberCardIntent setUsePolicyId(String usePolicyId) {
        this.params.usePolicyId = usePolicyId;
        return this;
    }

    public MemberCardIntent setShouldLoadDetail(boolean shouldLoadDetail) {
        this.params.shouldLoadDetail = shouldLoadDetail;
        return this;
    }

    //endregion
}
