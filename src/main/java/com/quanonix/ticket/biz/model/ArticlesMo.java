package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class ArticlesMo extends BaseMo implements Serializable {
    public List<ArticleExMo> articleDetails;
    public int currentPage;
    public int pageSize;
    public long totalCount;
    public long totalPage;

    /**
     * True when the page holds at least one article.
     */
    public boolean isNotNull() {
        return articleDetails != null && !articleDetails.isEmpty();
    }
}
