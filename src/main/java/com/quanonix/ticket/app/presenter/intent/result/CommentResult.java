package com.quanonix.ticket.app.presenter.intent.result;

import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;

/**
 * What a comment screen hands back: the comment as it left it (liked or not).
 */
public class CommentResult {
    public FilmCommentVo comment;
}
