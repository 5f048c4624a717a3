package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.contract.ArticleTabContract;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the two-column article list: a left article and, unless the count is odd, a right one.
 */
public class ArticleExPair {

    public interface ArticleClicked {
        void articleClicked(ArticleExVo article);
    }

    public ArticleExVo left;
    public ArticleExVo right;
    public ArticleClicked clickListener;
    public ArticleTabContract.Logic logic;

    public ArticleExPair(ArticleExVo left, ArticleExVo right) {
        this.left = left;
        this.right = right;
    }

    /** Pairs the articles in order; the last row holds one article when the count is odd. */
    public static List<ArticleExPair> fromArticles(List<ArticleExVo> articles) {
        List<ArticleExPair> pairs = new ArrayList<>();
        if (articles == null) {
            return pairs;
        }
        for (int i = 0; i < articles.size(); i += 2) {
            pairs.add(new ArticleExPair(articles.get(i), i + 1 < articles.size() ? articles.get(i + 1) : null));
        }
        return pairs;
    }

    public void onLeftClick() {
        click(left);
    }

    public void onRightClick() {
        click(right);
    }

    private void click(ArticleExVo article) {
        if (article == null) {
            return;
        }
        if (clickListener != null) {
            clickListener.articleClicked(article);
        } else if (logic != null) {
            logic.clickArticle(article);
        }
    }
}
