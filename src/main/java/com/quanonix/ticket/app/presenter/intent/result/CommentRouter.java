package com.quanonix.ticket.app.presenter.intent.result;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Builds the result intent of a comment screen and reads it back in the screen that opened it.
 */
public class CommentRouter implements IntentKeyMapper {
    private static final String KEY_FILM_COMMENT = "filmComment";

    private FilmCommentVo filmComment;

    public static CommentRouter getInstance() {
        return new CommentRouter();
    }

    public CommentRouter withFilmComment(FilmCommentVo filmComment) {
        this.filmComment = filmComment;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra(KEY_FILM_COMMENT, filmComment);
        return intent;
    }

    /** Never null; the comment is null when the intent carries none. */
    public static CommentResult fromIntent(Intent data) {
        CommentResult result = new CommentResult();
        if (data != null) {
            result.comment = (FilmCommentVo) data.getSerializableExtra(KEY_FILM_COMMENT);
        }
        return result;
    }
}
