/*
 * Lists places near the selected cinema in one category and opens a detail screen for a tapped
 * place. onResume starts a search on first display or after returning from the city picker.
 * searchPois resolves the cinema and sends an asynchronous search, limited to an area around the
 * cinema when its coordinates parse. onPoiSearched fills poiList and advances pageNum. If no
 * cinema can be resolved, the city picker is opened, and its result sets needReload, so the next
 * onResume searches again. Other buttons restart this screen with a different category or open the
 * cinema schedule.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.CinemaIntentParams;
import com.quanonix.ticket.app.presenter.intent.NearbyStarsIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.SelectCinemaIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.SelectedTypeIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.PoiItemVo;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.List;

public class NearbyPoiViewModel extends BaseViewModel implements PoiSearch.OnPoiSearchListener {

    private final int searchMode = 1;
    /**
     * Set by onActivityResult; while true, searchPois skips resolving the cinema and never opens
     * the city picker a second time.
     */
    private boolean needReload = false;
    String cityCode;
    PoiSearch.Query searchQuery;
    PoiSearch poiSearch;
    /**
     * Counts result pages that contained items; it also serves as the page number of the next
     * query.
     */
    int pageNum;
    int maxPages;
    int pageSize = 100;
    /**
     * These codes are compared with the intent's selectedType to pick the title, and are sent as
     * the search category.
     */
    String restaurantCategory = "050000";
    String shoppingCategory = "060000";
    String hotelCategory = "100000";
    public List<PoiItemVo> poiList = new ObservableArrayList<>();
    public me.tatarka.bindingcollectionadapter2.ItemBinding itemView = me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.item, R.layout.list_item_poi);
    LoadingStateViewModel refresh = new LoadingStateViewModel();
    public CinemaIntentParams intentParams;
    public CinemaVo cinema;
    TitleBarVo header;
    String title = TicketApplication.getStr(R.string.surrounding);

    public NearbyPoiViewModel(Activity context) {
        super(context);
        intentParams = SelectedTypeIntentBuilder.paramsFromIntent(context.getIntent());
        cinema = AppCache.getCinemaVo();
        cityCode = AppCache.getSelectCityCode();
        // A selectedType that matches none of the three codes keeps the generic surrounding title.
        if(!TextUtils.isEmpty(intentParams.selectedType)) {
            if(restaurantCategory.equals(intentParams.selectedType)) {
                title = TicketApplication.getStr(R.string.nearby_restaurant);
            } else if (shoppingCategory.equals(intentParams.selectedType)) {
                title = TicketApplication.getStr(R.string.nearby_shopping);
            } else if (hotelCategory.equals(intentParams.selectedType)) {
                title = TicketApplication.getStr(R.string.nearby_hotel);
            }
        }
        header = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou),View.GONE,null,title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageNum stays 0 until a search returns items, so a search that came back empty is tried
        // again on the next resume.
        if(pageNum == 0 || needReload) searchPois();
    }

    public void searchPois() {
        if(!needReload) {
            cinema = CinemaManager.getInstance().resolveCinema(cinema,true);
        }
        if(cinema!=null) {
            // The blocking loading dialog is shown only for the first page; load-more requests run
            // without it.
            if (pageNum == 0) {
                DialogManager.getInstance().showLoading(activity, "", false);
            }
            String keyWords = "";
            String categoryType = restaurantCategory;
            // When the intent carries no selectedType, the restaurant category is used.
            if(! TextUtils.isEmpty(intentParams.selectedType)) categoryType = intentParams.selectedType;
            searchQuery = new PoiSearch.Query(keyWords, categoryType,cityCode);
            searchQuery.setPageSize(pageSize);
            searchQuery.setPageNum(pageNum);
            poiSearch = new PoiSearch(activity, searchQuery);
            // getCinemaLocation returns null for missing or unparseable coordinates; in that case
            // the search runs over the whole city code, with no radius limit.
            if(getCinemaLocation()!=null) {
                poiSearch.setBound(new PoiSearch.SearchBound(getCinemaLocation(), 2000));
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            needReload = false;
        } else if(!needReload) {
            // Request code 1 is what onActivityResult checks to resolve the cinema again after a
            // city is picked.
            AppCache.setCardLoginSelectCityCode(AppCache.getSelectCityCode());
            // request code 1 is handled in onActivityResult
            ObjectFactory.newSelectCityNavigator()
                .startForResult(activity,1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode== 1 && resultCode== Activity.RESULT_OK) {
            AppCache.setLastCity(AppCache.getSelectCityCode());
            cinema = CinemaManager.getInstance().resolveCinema(cinema,true);
        }
        // Set for any request or result code, including a cancelled picker, so the next onResume
        // always searches again.
        needReload = true;
    }

    @Override public void onPoiItemSearched(PoiItem poiItem, int resultCode) {}

    /**
     * Returns null unless the cinema exists and both coordinates are present and parse to numbers.
     */
    LatLonPoint getCinemaLocation() {
        LatLonPoint point = null;
        if(cinema!=null && cinema.getLatitude()!=null && cinema.getLongitude()!=null) {
            double lat = parseCoordinate(cinema.getLatitude());
            double lng = parseCoordinate(cinema.getLongitude());
            if(!Double.isNaN(lat) && !Double.isNaN(lng)) point = new LatLonPoint(lat, lng);
        }
        return point;
    }

    /**
     * Text that cannot be parsed yields NaN instead of throwing, so a bad coordinate produces no
     * point.
     */
    double parseCoordinate(String coordinateStr) {
        try {
            return Double.parseDouble(coordinateStr);
        } catch (Exception ignore){}
        return Double.NaN;
    }

    @Override public void onPoiSearched(PoiResult poiResult, int resultCode) {
        DialogManager.getInstance().dismissLoading();
        // The loading dialog is closed first, so a null result still leaves no dialog on screen.
        if(poiResult == null) return;
        maxPages = poiResult.getPageCount();
        List<PoiItem> items = poiResult.getPois();
        if(items!= null && items.size() > 0) {
            // Without a selectedType every successful page replaces the list; with one, only page
            // 0 clears it, and later pages are appended.
            if(TextUtils.isEmpty(intentParams.selectedType) || pageNum == 0) poiList.clear();
            // Incremented only when items arrive, so an empty page leaves the page number
            // unchanged.
            pageNum++;
            for (PoiItem item: items)
                poiList.add(new PoiItemVo(item));
        }
        // Notifies pullEnabled after each result, so bindings re-read the load-more state from
        // hasMorePages.
        notifyPropertyChanged(BR.pullEnabled);
    }

    public void requestCinema() {
        ObjectFactory.newScheduleNavigator()
            .params(SelectCinemaIntentBuilder.create()
                .setSelectCinema(cinema))
            .start(activity);
    }

    public void searchRestaurants () {
        ObjectFactory.newNearbyNavigator()
            .params(SelectedTypeIntentBuilder.create()
                .setSelectedType(restaurantCategory))
            .start(activity);
    }

    public void searchShopping () {
        ObjectFactory.newNearbyNavigator()
            .params(SelectedTypeIntentBuilder.create()
                .setSelectedType(shoppingCategory))
            .start(activity);
    }

    public void searchHotels () {
        ObjectFactory.newNearbyNavigator()
            .params(SelectedTypeIntentBuilder.create()
                .setSelectedType(hotelCategory))
            .start(activity);
    }

    public TitleBarVo getHeaderVm() {
        return header;
    }

    public LoadingStateViewModel getRefresh() {
        return refresh;
    }

    public CommentListView.CommentListViewListener loadMoreListener = new CommentListView.CommentListViewListener() {
        @Override
        public void onLoadMore() {
            searchPois();
        }
    };

    @Bindable
    public boolean hasMorePages() {
        // Load-more is off for the generic view; for example, with a selectedType, pageNum 1 and
        // maxPages 3, it returns true.
        return TextUtils.isEmpty(intentParams.selectedType) ? false : pageNum < maxPages;
    }

    public void onPoiClicked(int position) {
        int adjustedPos = position;
        // without a selected type the first list position is not a POI
        if(TextUtils.isEmpty(intentParams.selectedType)) {
            if(position==0) return;
            adjustedPos -= 1;
        }
        PoiItemVo vo = poiList.get(adjustedPos);
        ObjectFactory.newNearbyDetailNavigator()
            .params(NearbyStarsIntentBuilder.create()
                .setPoiAddr(vo.getSnippet())
                .setPoiDist(vo.getDistanceText())
                .setPoiName(vo.getTitle())
                .setPoiPic(vo.getPhotoUrls())
                .setTitle(TicketApplication.getStr(R.string.nearby_detail_title))
                .setPoiDes(vo.getTypeDesc())
                .setPoiStars(vo.getRating())
                .setPoiTel(vo.getTel()))
            .start(activity);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Closes any dialog still shown by this screen, including the first-page loading dialog.
        DialogManager.getInstance().dismissAll();
        if(poiSearch != null) {
            // Detaching the listener stops a search that is still in flight from calling back into
            // this view model after destroy.
            poiSearch.setOnPoiSearchListener(null);
            poiSearch = null;
        }
    }
}
