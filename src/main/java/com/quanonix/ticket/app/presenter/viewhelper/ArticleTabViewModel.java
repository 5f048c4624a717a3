/*
 * Backs the article tab of the home screen as a data-bound view model. It holds observable lists
 * of banners, articles and channels, and a title-bar model whose label shows the cached cinema.
 * The logic side pushes data in through setBanners, setArticles and setCatalog; each setter
 * replaces the list's contents and, for banners and articles, fires a property change so bindings
 * re-read isHasBanners or isHasArticles. The logic must be set before articles arrive, because
 * each article pair is handed that logic, and banner clicks use it to reach the activity.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.contract.ArticleTabContract;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.helper.AdRouter;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleExPair;
import com.quanonix.ticket.app.presenter.vModel.ArticlesVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.InfoChannel;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.banner.BannerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 首页【文章】tab viewModel
 *
 */

public class ArticleTabViewModel extends BaseObservable implements ArticleTabContract.View {

    /**
     * Injected through setLogic. It is copied into every ArticleExPair built in setArticles, and
     * the banner click listener reads it when a click happens.
     */
    ArticleTabContract.Logic logic;

    @Override
    public void setLogic(ArticleTabContract.Logic logic) {
        this.logic = logic;
    }

    @Override
    public ArticleTabContract.Logic getLogic() {
        return logic;
    }

    /**
     * Field initializers such as refresh and the observable lists have already run when this body
     * starts, so refresh can be configured and the click listener can refer to banners.
     */
    public ArticleTabViewModel(LayoutInflater inflater) {
        this.inflater = inflater;
        // The cinema label is read from AppCache once, here, so the title reflects whichever
        // cinema was cached when the view model was built.
        headerVm = new TitleBarVo(View.VISIBLE, getCinemaLabel(), View.GONE, null, TicketBaseApplication.getStr(R.string.articles_tab_title));
        headerVm.setBottomDividerVisibility(View.GONE);
        pageListener = new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                // The position comes from the BannerView and indexes the current banners list, so
                // the banner routed to is whichever one sits at that index at the time of the
                // click.
                AdRouter.navigateByAd(banners.get(position), logic.getActivity(), null, null);
            }
        };
        // Binds each ArticleExPair to the layout variable item in the two-column row layout.
        listItem = ItemBinding.of(BR.item, R.layout.article_tab_list_item_two_column);
        // 刷新控件
        refresh.setTitle(TicketBaseApplication.getStr(R.string.system_error_tips));
        refresh.setShowEmpty(true);
        refresh.setIconRes(R.mipmap.net_work_error);
    }


    LayoutInflater inflater;
    // 标题栏对应的vm
    CommonHeaderContract.View headerVm;
    // listview
    ListView listView;
    // banner view
    BannerView bannerView;
    // list Item
    ItemBinding listItem;
    /**
     * ObservableArrayList lets the bound adapters see clear and addAll directly, with no separate
     * property notification needed for the contents.
     */
    List<AdVo> banners = new ObservableArrayList<>();
    List<ArticleExPair> articles = new ObservableArrayList<>();
    // 频道列表
    List<InfoChannel> catalogs = new ObservableArrayList<>();
    // 【下拉】是否可用
    boolean pullEnabled = true;

    @Override
    public void setCatalog(List<InfoChannel> catalogs) {
        // Clears first, so a null argument leaves the channel list empty rather than keeping the
        // previous channels. No property change is fired here.
        this.catalogs.clear();
        if (catalogs == null) {
            return;
        }
        this.catalogs.addAll(catalogs);

    }

    @Override
    public void setBanners(List<AdVo> banners) {
        // A null argument empties the banner list, and the notification below then makes
        // isHasBanners report false.
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        // 刷新banner列表
        notifyPropertyChanged(BR.hasBanners);
    }

    @Override
    public void setArticles(ArticlesVo articlesVo) {
        // Null input, null articles, or an empty article list all leave the list cleared.
        // Otherwise the articles are converted into ArticleExPair rows, likely two per row to
        // match the two-column item layout.
        articles.clear();
        if (articlesVo == null
                || articlesVo.getArticles() == null
                || articlesVo.getArticles().isEmpty()) {

        } else {
            List<ArticleExPair> bbb = ArticleExPair.fromArticles(articlesVo.getArticles());
            for (ArticleExPair b : bbb) {
                // Gives every row the current logic. If setLogic has not been called yet, the rows
                // get null.
                b.logic = logic;
            }
            articles.addAll(bbb);
        }
        // 刷新文章列表
        notifyPropertyChanged(BR.hasArticles);
    }


    /**
     * 【刷新展示状态】VM
     */
    LoadingStateViewModel refresh = new LoadingStateViewModel();

    @Override
    public LoadingStateViewModel getRefresh() {
        return refresh;
    }

    @Override
    public boolean isPullEnabled() {
        return false;
    }

    @Override
    public void setPullEnabled(boolean enabled) {
        // Notifies only on an actual change, so repeated calls with the same value do not rebind.
        if (enabled != pullEnabled) {
            pullEnabled = enabled;
            notifyPropertyChanged(BR.pullEnabled);
        }
    }

    @Override
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public String getCinemaLabel() {
        // Returns the cached cinema's name followed by a space and the arrow string. With no
        // cinema cached, it returns the arrow string alone.
        String arrow = TicketBaseApplication.getStr(R.string.iconf_xiangxiajiantou);
        CinemaVo cinema = AppCache.getCinemaVo();
        if (cinema != null) {
            return cinema.getName() + " " + arrow;
        }
        return arrow;
    }

    @Override
    public BannerView.OnPageClickListener getPageListener() {
        return pageListener;
    }

    BannerView.OnPageClickListener pageListener;

    @Override
    public boolean isHasBanners() {

        // Delegates the emptiness test to AppUtils. This is re-evaluated when setBanners fires
        // BR.hasBanners.
        if (AppUtils.getInstance().isEmpty(banners)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isHasArticles() {

        if (AppUtils.getInstance().isEmpty(articles)) {
            return false;
        }
        return true;
    }


    @Override
    public ItemBinding getListItem() {
        return listItem;
    }

    @Override
    public List<AdVo> getBanners() {
        return banners;
    }

    @Override
    public List<ArticleExPair> getArticles() {
        return articles;
    }

    @Override
    public List<InfoChannel> getCatalogs() {
        return catalogs;
    }

    @Override
    public CommonHeaderContract.View getHeaderVm() {
        return headerVm;
    }


}
