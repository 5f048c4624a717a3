/*
 * Writes a chosen cinema and its name under two fixed keys with buildIntent, and reads them back
 * with extractParams. Sender and receiver share the same key constants, so the two sides cannot
 * drift apart.
 */
package com.quanonix.ticket.app.presenter.intent.result;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Builds the result of the cinema choice and reads it back in the screen that asked.
 */
public class CinemaParamsBuilder implements IntentKeyMapper {
    /**
     * This is the same key OrderParamsFactory and SelectSeatParams use for the cinema.
     */
    private static final String KEY_CINEMA = "selectCinema";
    private static final String KEY_CINEMA_NAME = "cinemaName";

    /**
     * One builder fills one result: the chained setters write into this object and buildIntent
     * reads from it.
     */
    private final CinemaParams params = new CinemaParams();

    public static CinemaParamsBuilder builder() {
        return new CinemaParamsBuilder();
    }

    public CinemaParamsBuilder cinema(CinemaVo cinema) {
        params.cinema = cinema;
        return this;
    }

    public CinemaParamsBuilder cinemaName(String cinemaName) {
        params.cinemaName = cinemaName;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra(KEY_CINEMA, params.cinema);
        intent.putExtra(KEY_CINEMA_NAME, params.cinemaName);
        return intent;
    }

    /** Null for a null intent. */
    public static CinemaParams extractParams(Intent data) {
        if (data == null) {
            return null;
        }
        CinemaParams result = new CinemaParams();
        // A missing key gives null. The cast throws ClassCastException if the extra under this key
        // is not a CinemaVo.
        result.cinema = (CinemaVo) data.getSerializableExtra(KEY_CINEMA);
        result.cinemaName = data.getStringExtra(KEY_CINEMA_NAME);
        return result;
    }
}
