/*
 * Builds one page of sub comments from a SubCommentsMo. Each non-null comment becomes a
 * FilmCommentVo, in order, and the paging numbers are copied. A null model gives an empty page
 * with every number zero.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.biz.model.SubCommentsMo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of sub comments: the comments made view objects, and the paging numbers.
 */
public class CommentPage {
    private final List<FilmCommentVo> comments = new ArrayList<>();
    private final int currentPage;
    private final int pageSize;
    private final int totalCount;

    public CommentPage(SubCommentsMo mo) {
        // Null entries are skipped: a model whose five entries include one null yields four
        // comments, while totalCount still reports what the model says.
        if (mo != null && mo.subComments != null) {
            for (FilmCommentMo commentMo : mo.subComments) {
                if (commentMo != null) {
                    comments.add(new FilmCommentVo(commentMo));
                }
            }
        }
        // Each number falls back to 0 only when mo is null. A model with a null subComments list
        // still keeps its paging numbers.
        currentPage = mo == null ? 0 : mo.currentPage;
        pageSize = mo == null ? 0 : mo.pageSize;
        totalCount = mo == null ? 0 : mo.totalCount;
    }

    public List<FilmCommentVo> getComments() {
        return comments;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
