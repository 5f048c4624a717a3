package com.quanonix.ticket.app.presenter.intent.result;

import android.content.Intent;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Builds the result intent of the film detail screen and reads it back in the film lists.
 */
public class ActivityResultParser implements IntentKeyMapper {
    private static final String KEY_FILM_ID = "filmId";

    private String filmId;

    public static ActivityResultParser getInstance() {
        return new ActivityResultParser();
    }

    public ActivityResultParser withFilmId(String filmId) {
        this.filmId = filmId;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra(KEY_FILM_ID, filmId);
        return intent;
    }

    /** Null for a null intent; the film id is null when the result names none. */
    public static ActivityResultVo parse(Intent data) {
        if (data == null) {
            return null;
        }
        ActivityResultVo vo = new ActivityResultVo();
        vo.filmId = data.getStringExtra(KEY_FILM_ID);
        return vo;
    }
}
