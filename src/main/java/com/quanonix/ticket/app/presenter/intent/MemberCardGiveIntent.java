/*
 * Round-trips three values between Intent extras and MemberCardGiveParams: a String logic name, a
 * CinemaVo and a MemberCardGradeVo. buildIntent and toBundle write them under the keys
 * giveMemberCardApplyLogicName, selectCinema and selectGrade. fromIntent reads those keys back
 * into the instance's holder, either directly or through fromBundle and the static paramsFrom
 * helpers. The selectCinema key carries a CinemaVo in GoodSelectIntent as well, so the two classes
 * agree on that entry.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class MemberCardGiveIntent implements IntentKeyMapper {
    // Params
    private MemberCardGiveParams params;

    // 初始化
    {
        // The holder exists from construction, so the chained setters and fromIntent never need
        // setParams first.
        this.params = new MemberCardGiveParams();
    }

    //region base

    public static MemberCardGiveIntent create() {
        return new MemberCardGiveIntent();
    }

    public static MemberCardGiveIntent withParams(MemberCardGiveParams params) {
        return new MemberCardGiveIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public MemberCardGiveIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle returns this unchanged. A non-null one is read through fromIntent, which
        // keeps the key handling in one place.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static MemberCardGiveParams paramsFromBundle(Bundle extras) {
        return new MemberCardGiveIntent()
                .fromBundle(extras)
                .getParams();
    }

    public MemberCardGiveIntent setParams(MemberCardGiveParams params) {
        // This stores the caller's instance itself. The setters and fromIntent then change it in
        // place.
        this.params = params;
        return this;
    }

    public static MemberCardGiveParams paramsFromIntent(Intent intent) {
        return new MemberCardGiveIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("giveMemberCardApplyLogicName", this.params.giveMemberCardApplyLogicName);
        intent.putExtra("selectCinema", this.params.selectCinema);
        intent.putExtra("selectGrade", this.params.selectGrade);
        return intent;
    }

    public MemberCardGiveIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // getStringExtra gives null when the key is absent. The two object fields after it go
        // through IntentUtils.getExtra with their classes.
        this.params.giveMemberCardApplyLogicName = intent.getStringExtra("giveMemberCardApplyLogicName");
        this.params.selectCinema = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);
        this.params.selectGrade = IntentUtils.getExtra(intent, "selectGrade", MemberCardGradeVo.class);

        return this;
    }

    public MemberCardGiveParams getParams() {
        return params;
    }

    //endregion

    //region Params' setters

    public MemberCardGiveIntent setGiveMemberCardApplyLogicName(String logicName) {
        // The parameter is named logicName, but it is written to the giveMemberCardApplyLogicName
        // field and key.
        this.params.giveMemberCardApplyLogicName = logicName;
        return this;
    }

    public MemberCardGiveIntent setSelectCinema(CinemaVo cinema) {
        this.params.selectCinema = cinema;
        return this;
    }

    public MemberCardGiveIntent setSelectGrade(MemberCardGradeVo grade) {
        this.params.selectGrade = grade;
        return this;
    }

    //endregion
}
