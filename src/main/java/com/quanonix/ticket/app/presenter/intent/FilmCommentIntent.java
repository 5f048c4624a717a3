/*
 * Round-trips a comment screen's arguments between Android Intent extras and a CommentArgs holder.
 * The arguments are a showFilm flag, a FilmCommentVo and a FilmSimpleVo. The sending side chains
 * setters on create() or withParams and then calls buildIntent or toBundle. The receiving side
 * calls paramsFromIntent or paramsFromBundle, and both of those run fromIntent. Writing and
 * reading use the same three literal keys, so renaming one in buildIntent means renaming it in
 * fromIntent too. Each instance owns one CommentArgs, and the setters and fromIntent all change it
 * in place.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class FilmCommentIntent implements IntentKeyMapper {
    // Params
    private CommentArgs params;

    // 初始化
    {
        // The holder is created here so that setters and fromIntent have an object to write to
        // before any setParams call.
        this.params = new CommentArgs();
    }

    //region base

    public static FilmCommentIntent create() {
        return new FilmCommentIntent();
    }

    public static FilmCommentIntent withParams(CommentArgs params) {
        return new FilmCommentIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        // getExtras returns the extras of a throwaway Intent, so the Bundle holds exactly the
        // three keys that buildIntent writes.
        return this.buildIntent().getExtras();
    }

    public FilmCommentIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // Copying the Bundle into a new Intent lets fromIntent serve as the single reading path
        // for both sources.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static CommentArgs paramsFromBundle(Bundle extras) {
        return new FilmCommentIntent()
                .fromBundle(extras)
                .getParams();
    }

    public FilmCommentIntent setParams(CommentArgs params) {
        // The caller's object is shared rather than copied, so later setter calls and fromIntent
        // change that same object.
        this.params = params;
        return this;
    }

    public static CommentArgs paramsFromIntent(Intent intent) {
        return new FilmCommentIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("needToShowFilm", this.params.needToShowFilm);
        intent.putExtra("filmCommentVo", this.params.filmCommentVo);
        intent.putExtra("film", this.params.film);
        return intent;
    }

    public FilmCommentIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // A missing key gives false here, not the value held before. Each call also replaces the
        // two object fields below.
        this.params.needToShowFilm = intent.getBooleanExtra("needToShowFilm", false);
        this.params.filmCommentVo = IntentUtils.getExtra(intent, "filmCommentVo", FilmCommentVo.class);
        this.params.film = IntentUtils.getExtra(intent, "film", FilmSimpleVo.class);
        return this;
    }

    public CommentArgs getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public FilmCommentIntent setNeedToShowFilm(boolean needToShowFilm) {
        this.params.needToShowFilm = needToShowFilm;
        return this;
    }

    public FilmCommentIntent setFilmCommentVo(FilmCommentVo filmCommentVo) {
        this.params.filmCommentVo = filmCommentVo;
        return this;
    }

    public FilmCommentIntent setFilm(FilmSimpleVo film) {
        this.params.film = film;
        return this;
    }
    //endregion
}
