/*
 * Passes a chosen cinema, a chosen member card grade and a logic name string between screens as
 * Intent extras, and fills a MemberCardGiveParams on the way back. The setters or createFrom fill
 * the params, and buildIntent or toBundle write them. fillFromIntent restores them, called
 * directly or through fromBundle and the static helpers. SelectCinemaIntentBuilder also writes and
 * reads the "selectCinema" key with the same CinemaVo type, so either builder can read the cinema
 * the other wrote.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardApplyIntentBuilder implements IntentKeyMapper {
    /**
     * The setters and fillFromIntent both change only this one instance. setParams replaces it
     * with the caller's object, which must be non-null before any setter or buildIntent runs.
     */
    private MemberCardGiveParams params = new MemberCardGiveParams();

    public static MemberCardApplyIntentBuilder create() {
        return new MemberCardApplyIntentBuilder();
    }

    public static MemberCardApplyIntentBuilder createFrom(MemberCardGiveParams params) {
        return new MemberCardApplyIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public MemberCardApplyIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // A null bundle returns this builder with its params as they were, so fromBundle on a
        // saved state that holds nothing changes nothing.
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static MemberCardGiveParams paramsFromBundle(Bundle bundle) {
        return new MemberCardApplyIntentBuilder().fromBundle(bundle).getParams();
    }

    public MemberCardApplyIntentBuilder setParams(MemberCardGiveParams params) {
        this.params = params;
        return this;
    }

    public static MemberCardGiveParams paramsFromIntent(Intent intent) {
        return new MemberCardApplyIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("selectCinema", params.selectCinema);
        intent.putExtra("selectGrade", params.selectGrade);
        intent.putExtra("giveMemberCardApplyLogicName", params.giveMemberCardApplyLogicName);
        return intent;
    }

    public MemberCardApplyIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        // Object extras are fetched through IntentUtils.getExtra with the expected class.
        params.selectCinema = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);
        params.selectGrade = IntentUtils.getExtra(intent, "selectGrade",
                MemberCardGradeVo.class);
        // The logic name is a plain string, so no class is needed to read it, and it comes back
        // null when absent.
        params.giveMemberCardApplyLogicName = intent.getStringExtra("giveMemberCardApplyLogicName");

        return this;
    }

    public MemberCardGiveParams getParams() {
        return this.params;
    }

    public MemberCardApplyIntentBuilder setSelectCinema(CinemaVo selectCinema) {
        this.params.selectCinema = selectCinema;
        return this;
    }

    public MemberCardApplyIntentBuilder setSelectGrade(MemberCardGradeVo selectGrade) {
        this.params.selectGrade = selectGrade;
        return this;
    }

    public MemberCardApplyIntentBuilder setGiveMemberCardApplyLogicName(String giveMemberCardApplyLogicName) {
        this.params.giveMemberCardApplyLogicName = giveMemberCardApplyLogicName;
        return this;
    }
}
