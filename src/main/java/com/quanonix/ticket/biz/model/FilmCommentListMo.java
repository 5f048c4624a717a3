/*
 * Holds one page of FilmCommentMo entries with the current page number and total count as ints.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class FilmCommentListMo extends BaseMo implements Serializable {
    public List<FilmCommentMo> comments;
    public int currentPage;
    public int totalCount;
}
