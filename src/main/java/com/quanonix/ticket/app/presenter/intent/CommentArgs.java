/*
 * Carries a film comment, its film and the needToShowFilm flag as SmartIntent fields.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;

@SmartIntent
public class CommentArgs {
    public boolean needToShowFilm;
    public FilmCommentVo filmCommentVo;
    public FilmSimpleVo film;
}
