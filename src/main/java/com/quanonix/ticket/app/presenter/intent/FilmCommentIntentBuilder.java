/*
 * Moves a FilmSimpleVo and a FilmCommentVo between screens as Intent extras under the keys "film"
 * and "comment", and reads them back into a FilmCommentParams. Writing goes through buildIntent,
 * which toBundle reuses. Reading goes through fillFromIntent, which fromBundle and both static
 * params helpers reuse, so all four entry points share one key list.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class FilmCommentIntentBuilder implements IntentKeyMapper {
    /**
     * Holds the values being written or read. fillFromIntent overwrites both fields on every
     * non-null intent, so values set earlier through the setters do not survive a fill.
     */
    private FilmCommentParams params = new FilmCommentParams();

    public static FilmCommentIntentBuilder create() {
        return new FilmCommentIntentBuilder();
    }

    public static FilmCommentIntentBuilder createFrom(FilmCommentParams params) {
        return new FilmCommentIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public FilmCommentIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static FilmCommentParams paramsFromBundle(Bundle bundle) {
        return new FilmCommentIntentBuilder().fromBundle(bundle).getParams();
    }

    public FilmCommentIntentBuilder setParams(FilmCommentParams params) {
        this.params = params;
        return this;
    }

    /**
     * A null intent returns the fresh builder's untouched FilmCommentParams rather than null.
     */
    public static FilmCommentParams paramsFromIntent(Intent intent) {
        return new FilmCommentIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("film", params.film);
        intent.putExtra("comment", params.comment);
        return intent;
    }

    public FilmCommentIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.film = IntentUtils.getExtra(intent, "film", FilmSimpleVo.class);
        params.comment = IntentUtils.getExtra(intent, "comment", FilmCommentVo.class);

        return this;
    }

    public FilmCommentParams getParams() {
        return this.params;
    }

    public FilmCommentIntentBuilder setFilm(FilmSimpleVo film) {
        this.params.film = film;
        return this;
    }

    public FilmCommentIntentBuilder setComment(FilmCommentVo comment) {
        this.params.comment = comment;
        return this;
    }
}
