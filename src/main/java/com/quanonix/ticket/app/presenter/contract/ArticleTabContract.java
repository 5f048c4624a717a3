/*
 * Declares the discovery article tab as a data-binding view model and its Logic. Logic handles
 * taps on catalogue entries, banners and articles, tab selection, cinema choice and results from
 * started activities. The view model takes the catalogue, banners and articles and exposes them to
 * the layout along with the pull and banner widgets.
 */
package com.quanonix.ticket.app.presenter.contract;

import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.databinding.Observable;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleExPair;
import com.quanonix.ticket.app.presenter.vModel.ArticleExVo;
import com.quanonix.ticket.app.presenter.vModel.ArticlesVo;
import com.quanonix.ticket.app.presenter.vModel.InfoChannel;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.common.widget.banner.BannerView;
import java.util.List;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The discovery article tab: its view model and the presenter that loads it.
 */
public interface ArticleTabContract {

    interface Logic {
        /**
         * View here is the nested view model; the imported android.view.View is shadowed inside
         * this interface.
         */
        void setView(View view);

        void clickCatelog(InfoChannel channel);

        void clickBanner(AdVo vo);

        void clickArticle(ArticleExVo vo);

        void onTabSelect();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void selectCinema();

        CommentListView.CommentListViewListener getLoadMoreListener();

        Activity getActivity();

        void cancelRequest();

        void start();

        void articleClicked(ArticleExVo vo);
    }

    interface View extends Observable {
        void setLogic(Logic logic);

        Logic getLogic();

        void setCatalog(List<InfoChannel> catalogs);

        void setBanners(List<AdVo> banners);

        /**
         * Takes an ArticlesVo, while getArticles returns ArticleExPair items, so the view model
         * reshapes the data it is given.
         */
        void setArticles(ArticlesVo articlesVo);

        LoadingStateViewModel getRefresh();

        boolean isPullEnabled();

        void setPullEnabled(boolean enabled);

        void setListView(ListView listView);

        void setBannerView(BannerView bannerView);

        String getCinemaLabel();

        BannerView.OnPageClickListener getPageListener();

        boolean isHasBanners();

        boolean isHasArticles();

        ItemBinding getListItem();

        List<AdVo> getBanners();

        List<ArticleExPair> getArticles();

        List<InfoChannel> getCatalogs();

        CommonHeaderContract.View getHeaderVm();
    }
}
