/*
 * Bundles the ConfirmPageArgs values (locked seats, cinema, schedule, chosen goods with their
 * display JSON and ids, an activity id and an order source) into Intent extras and reads them
 * back. buildIntent writes eight extras and fillFromIntent reads the same eight keys, so both
 * lists must change together when a field is added or renamed. toBundle and fromBundle go through
 * these two methods. The static helpers run them on a fresh builder, so a null input yields an
 * empty ConfirmPageArgs instead of null.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.util.ArrayList;

public final class LockSeatsIntentBuilder implements IntentKeyMapper {
    private ConfirmPageArgs params = new ConfirmPageArgs();

    public static LockSeatsIntentBuilder create() {
        return new LockSeatsIntentBuilder();
    }

    public static LockSeatsIntentBuilder createFrom(ConfirmPageArgs params) {
        return new LockSeatsIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public LockSeatsIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static ConfirmPageArgs paramsFromBundle(Bundle bundle) {
        return new LockSeatsIntentBuilder().fromBundle(bundle).getParams();
    }

    public LockSeatsIntentBuilder setParams(ConfirmPageArgs params) {
        this.params = params;
        return this;
    }

    public static ConfirmPageArgs paramsFromIntent(Intent intent) {
        return new LockSeatsIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // Every field is written even when it is null, so the extras always hold all eight keys.
        intent.putExtra("seats", params.seats);
        intent.putExtra("cinema", params.cinema);
        intent.putExtra("schedule", params.schedule);
        intent.putExtra("selectedGoods", params.selectedGoods);
        intent.putExtra("goodParamsDisplayJson", params.goodParamsDisplayJson);
        // goodIds is written with putStringArrayListExtra and read back with
        // getStringArrayListExtra, so both sides treat it as a list of Strings.
        intent.putStringArrayListExtra("goodIds", params.goodIds);
        intent.putExtra("activityId", params.activityId);
        intent.putExtra("orderSource", params.orderSource);
        return intent;
    }

    public LockSeatsIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.seats = IntentUtils.getExtra(intent, "seats", LockSeatsVo.class);
        params.cinema = IntentUtils.getExtra(intent, "cinema", CinemaVo.class);
        params.schedule = IntentUtils.getExtra(intent, "schedule", ScheduleVo.class);
        // Erasure means ArrayList.class cannot carry the OrderGoodVO element type, so this read
        // does not check the elements of selectedGoods. A wrong element type shows up only when an
        // element is used.
        params.selectedGoods = IntentUtils.getExtra(intent, "selectedGoods", ArrayList.class);
        // Plain strings come back null when their key is absent or was written as null. For
        // example, activityId is null when the sender never called setActivityId.
        params.goodParamsDisplayJson = intent.getStringExtra("goodParamsDisplayJson");
        params.goodIds = intent.getStringArrayListExtra("goodIds");
        params.activityId = intent.getStringExtra("activityId");
        params.orderSource = intent.getStringExtra("orderSource");

        return this;
    }

    public ConfirmPageArgs getParams() {
        return this.params;
    }

    public LockSeatsIntentBuilder setSeats(LockSeatsVo seats) {
        this.params.seats = seats;
        return this;
    }

    public LockSeatsIntentBuilder setCinema(CinemaVo cinema) {
        this.params.cinema = cinema;
        return this;
    }

    public LockSeatsIntentBuilder setSchedule(ScheduleVo schedule) {
        this.params.schedule = schedule;
        return this;
    }

    public LockSeatsIntentBuilder setSelectedGoods(ArrayList<OrderGoodVO> selectedGoods) {
        this.params.selectedGoods = selectedGoods;
        return this;
    }

    public LockSeatsIntentBuilder setGoodParamsDisplayJson(String goodParamsDisplayJson) {
        this.params.goodParamsDisplayJson = goodParamsDisplayJson;
        return this;
    }

    public LockSeatsIntentBuilder setGoodIds(ArrayList<String> goodIds) {
        this.params.goodIds = goodIds;
        return this;
    }

    public LockSeatsIntentBuilder setActivityId(String activityId) {
        this.params.activityId = activityId;
        return this;
    }

    public LockSeatsIntentBuilder setOrderSource(String orderSource) {
        this.params.orderSource = orderSource;
        return this;
    }
}
