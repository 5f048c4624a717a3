/*
 * Packs five values into Intent extras and unpacks them again into GoodListParams: a GoodVo, a
 * LockSeatsVo, a ScheduleVo, a CinemaVo and a String activity id. buildIntent writes them, and
 * toBundle simply takes its extras. fromIntent reads them, either directly or through fromBundle
 * and the static paramsFromIntent and paramsFromBundle helpers. The keys are literal strings
 * repeated on both sides, so the five puts and five gets must stay paired. Setters and reads
 * change the single GoodListParams held by the instance.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class GoodSelectIntent implements IntentKeyMapper {
    // Params
    private GoodListParams params;

    // 初始化
    {
        // Every instance starts with its own empty holder, so the chained setters never find
        // params missing.
        this.params = new GoodListParams();
    }

    //region base

    public static GoodSelectIntent create() {
        return new GoodSelectIntent();
    }

    public static GoodSelectIntent withParams(GoodListParams params) {
        return new GoodSelectIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public GoodSelectIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // Rewrapping the Bundle in a new Intent means the five keys are read in only one place.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static GoodListParams paramsFromBundle(Bundle extras) {
        return new GoodSelectIntent()
                .fromBundle(extras)
                .getParams();
    }

    /**
     * This adopts the caller's object, so the setters below write straight into it.
     */
    public GoodSelectIntent setParams(GoodListParams params) {
        this.params = params;
        return this;
    }

    public static GoodListParams paramsFromIntent(Intent intent) {
        // A new instance is made for each call, so the returned holder is fresh and not shared
        // with another intent object. With a null intent it comes back as created by the
        // initializer.
        return new GoodSelectIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // The selectCinema key and its CinemaVo type are also used by MemberCardGiveIntent, so
        // either class can read this value from the same extras.
        intent.putExtra("selectedGood", this.params.selectedGood);
        intent.putExtra("lockSeatBack", this.params.lockSeatBack);
        intent.putExtra("scheduleVo", this.params.scheduleVo);
        intent.putExtra("selectCinema", this.params.selectCinema);
        intent.putExtra("activityId", this.params.activityId);
        return intent;
    }

    public GoodSelectIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // The four object extras are read through IntentUtils.getExtra with their expected class.
        // activityId, below, is a plain String read that gives null when the key is absent.
        this.params.selectedGood = IntentUtils.getExtra(intent, "selectedGood", GoodVo.class);
        this.params.lockSeatBack = IntentUtils.getExtra(intent, "lockSeatBack", LockSeatsVo.class);
        this.params.scheduleVo = IntentUtils.getExtra(intent, "scheduleVo", ScheduleVo.class);
        this.params.selectCinema = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);
        this.params.activityId = intent.getStringExtra("activityId");
        return this;
    }

    public GoodListParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public GoodSelectIntent setSelectedGood(GoodVo selectedGood) {
        this.params.selectedGood = selectedGood;
        return this;
    }

    public GoodSelectIntent setLockSeatBack(LockSeatsVo lockSeatBack) {
        this.params.lockSeatBack = lockSeatBack;
        return this;
    }

    public GoodSelectIntent setScheduleVo(ScheduleVo scheduleVo) {
        this.params.scheduleVo = scheduleVo;
        return this;
    }

    public GoodSelectIntent setSelectCinema(CinemaVo selectCinema) {
        this.params.selectCinema = selectCinema;
        return this;
    }

    public GoodSelectIntent setActivityId(String activityId) {
        this.params.activityId = activityId;
        return this;
    }
    //endregion
}
