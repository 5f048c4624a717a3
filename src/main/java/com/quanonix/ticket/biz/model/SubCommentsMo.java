/*
 * Serializable page of FilmCommentMo sub-comments together with its int currentPage, pageSize and
 * totalCount.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class SubCommentsMo extends BaseMo implements Serializable {
    public List<FilmCommentMo> subComments;
    public int currentPage;
    public int pageSize;
    public int totalCount;
}
