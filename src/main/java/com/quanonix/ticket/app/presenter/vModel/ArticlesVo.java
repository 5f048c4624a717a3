/*
 * Converts one page of article results into ArticleExVo rows and marks the final row so a list can
 * draw it differently; paging fields are read straight from the model.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ArticlesMo;

import java.util.ArrayList;
import java.util.List;

public class ArticlesVo extends BaseVo<ArticlesMo> {
	List<ArticleExVo> articles;

	public ArticlesVo(ArticlesMo mo) {
		super(mo);

		// articles stays null when the model is null or reports itself empty, so callers must
		// check getArticles for null. With three details, rows 0 and 1 get last false and row 2
		// gets true.
		if (mo != null && mo.isNotNull()) {
			int count = mo.articleDetails.size();
			articles = new ArrayList<ArticleExVo>(count);

			for (int i = 0; i < count; i++) {
				ArticleExVo article = new ArticleExVo(mo.articleDetails.get(i));
				if (i < count - 1) {
					article.setLast(false);
				} else {
					article.setLast(true);
				}
				articles.add(article);
			}
		}
	}

	public List<ArticleExVo> getArticles() {
		return articles;
	}

	public int getPage() {
		return mo.currentPage;
	}

	public int getPageSize() {
		return mo.pageSize;
	}

	public long getTotalCount() {
		return mo.totalCount;
	}

	public long getTotalPageCount() {
		return mo.totalPage;
	}

	public boolean isNotNull() {
		return mo.isNotNull();
	}
}
