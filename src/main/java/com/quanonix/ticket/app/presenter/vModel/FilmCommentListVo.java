package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments (the user's messages), each able to name the comment it replies to.
 */
public class FilmCommentListVo extends BaseVo<FilmCommentListMo> {
    private final List<FilmCommentVo> filmCommentVos = new ArrayList<>();

    public FilmCommentListVo(FilmCommentListMo mo) {
        super(mo);
        if (mo != null && mo.comments != null) {
            for (FilmCommentMo commentMo : mo.comments) {
                if (commentMo != null) {
                    filmCommentVos.add(new FilmCommentVo(commentMo));
                }
            }
        }
    }

    public List<FilmCommentVo> getFilmCommentVos() {
        return filmCommentVos;
    }

    public int getTotalCount() {
        return mo == null ? 0 : mo.totalCount;
    }

    /**
     * The comment that the row at position belongs to: the row itself when it is a top comment,
     * else its parent (id and film taken from the row). Null for a position outside the list.
     */
    public FilmCommentVo getParentComment(int position) {
        if (position < 0 || position >= filmCommentVos.size()) {
            return null;
        }
        FilmCommentVo comment = filmCommentVos.get(position);
        if (StringUtil.isNullOrEmpty(comment.mo.parentCommentId)) {
            return comment;
        }
        FilmCommentMo parent = new FilmCommentMo();
        parent.commentId = comment.mo.parentCommentId;
        parent.filmId = comment.mo.filmId;
        parent.filmName = comment.mo.filmName;
        return new FilmCommentVo(parent);
    }
}
