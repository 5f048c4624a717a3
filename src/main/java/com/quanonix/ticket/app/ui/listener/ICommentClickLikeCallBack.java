/*
 * Lets a list of film comments hand the tapped comment to whatever handles its like.
 */
package com.quanonix.ticket.app.ui.listener;

import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;

/**
 * Likes a film comment.
 */
public interface ICommentClickLikeCallBack {

    void clickLike(FilmCommentVo comment);
}
