/*
 * Transfers one MemberCardApplyVo between the memberCardApplyVo extra and a MemberCardApplyParams
 * holder. Writing goes through buildIntent or toBundle. Reading goes through fromIntent, and
 * fromBundle and the static paramsFrom helpers wrap it, first building a throwaway Intent or a
 * fresh instance.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardApplyIntent implements IntentKeyMapper {
    // Params
    private MemberCardApplyParams params;

    // 初始化
    {
        // Created here so that setMemberCardApplyVo and fromIntent always have a target object.
        this.params = new MemberCardApplyParams();
    }

    //region base

    public static MemberCardApplyIntent create() {
        return new MemberCardApplyIntent();
    }

    public static MemberCardApplyIntent withParams(MemberCardApplyParams params) {
        return new MemberCardApplyIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        // The Bundle comes from a throwaway Intent's extras, so it holds only the
        // memberCardApplyVo entry.
        return this.buildIntent().getExtras();
    }

    public MemberCardApplyIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle is ignored. Otherwise its entries are copied into a new Intent and read
        // there.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static MemberCardApplyParams paramsFromBundle(Bundle extras) {
        return new MemberCardApplyIntent()
                .fromBundle(extras)
                .getParams();
    }

    public MemberCardApplyIntent setParams(MemberCardApplyParams params) {
        // The caller's object is kept as is, so later setter calls change that caller-owned
        // object.
        this.params = params;
        return this;
    }

    public static MemberCardApplyParams paramsFromIntent(Intent intent) {
        // Each call reads into a brand-new instance, so its result does not alias any holder
        // already in use.
        return new MemberCardApplyIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("memberCardApplyVo", this.params.memberCardApplyVo);
        return intent;
    }

    public MemberCardApplyIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // The value is read through IntentUtils.getExtra with MemberCardApplyVo as the expected
        // class, and the field is replaced on every call.
        this.params.memberCardApplyVo = IntentUtils.getExtra(intent, "memberCardApplyVo", MemberCardApplyVo.class);
        return this;
    }

    public MemberCardApplyParams getParams() {
        return params;
    }

    //endregion

    //region Params' setters

    public MemberCardApplyIntent setMemberCardApplyVo(MemberCardApplyVo memberCardApplyVo) {
        this.params.memberCardApplyVo = memberCardApplyVo;
        return this;
    }

    //endregion
}
