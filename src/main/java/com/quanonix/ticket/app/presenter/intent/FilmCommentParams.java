/*
 * Carries a film and one of its comments as SmartIntent fields.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;

@SmartIntent
public class FilmCommentParams {
    public FilmSimpleVo film;
    public FilmCommentVo comment;
}
