/*
 * Backs a cinema picker that shows the selected city's cinemas both as a list and as numbered
 * markers on a map. loadCinemas reads the city code and coordinates from AppCache and asks the
 * cinema service for the list. On success it converts the list with selected cinemas first, stores
 * it back in AppCache and calls updateList, which refills the adapter and redraws the markers. The
 * map view must be supplied through setMapView before a load succeeds, because marker drawing
 * reads it. Picking a cinema stores it in AppCache and closes the screen, after first opening the
 * film's schedule when a film was passed in.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntent;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntentdata;
import com.quanonix.ticket.app.presenter.intent.SelectCinemaIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院地图
 *
 */
public class CinemaMapViewModel  extends BaseViewModel {

    /**
     * Shows the failure or no-data page that loadCinemas sets.
     */
    public LoadingStateViewModel stateView = new LoadingStateViewModel();

    /**
     * Starts visible. updateList sets it to VISIBLE when cinemas exist and to GONE when the list
     * is empty.
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Zoom used when the camera moves to the first plotted cinema.
     */
    private float zoomLevel = 12f;


    /**
     * An ObservableArrayList, which extends ArrayList. That is why the cast passed to
     * AppCache.setCurrentCinemaList holds.
     */
    public List<CinemaVo> cinemas = new ObservableArrayList<>();


    private CinemaService cinemaService;

    /**
     * Its items are a copy of cinemas made in updateList, and the click listeners index into them.
     */
    public ObservableField<AdapterModule<CinemaVo>> cinemaListAdapter = new ObservableField<>();

    /**
     * 头部相关
     */
    public CommonHeaderContract.View headerView;


    /**
     * Stays null when the activity is null. createMarkerBitmap then returns null and markers use
     * the map's default icon.
     */
    private LayoutInflater inflater;



    /**
     * 结束时是否返回主页
     */
    private boolean returnToMain;

    /** The film that a film's buy ticket opened this choice for (FilmSelectIntent); its film is null otherwise. */
    private FilmSelectIntentdata filmSelect;




    public CinemaMapViewModel(Activity activity) {
        super(activity);
        if(activity != null){
            // The inflater comes from the activity, so marker bitmaps use the activity's context.
            inflater = activity.getLayoutInflater();
        }
        initService();
        initHeader();
        initAdapter();
    }


    private void initService() {
        cinemaService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
    }

    private void initHeader(){
        // The right label is the selected city name followed by a down-arrow icon glyph.
        // updateHeaderLabel rebuilds the same text after a city change.
        headerView = new TitleBarVo(View.VISIBLE,TicketApplication.getStr(R.string.iconf_xiangzuojiantou),View.VISIBLE, AppCache.getSelectCityName() +" "+TicketApplication.getStr(R.string.iconf_xiangxiajiantou),TicketApplication.getStr(R.string.flag_title_cinema_flag));
        // Sets the right label's color to the t2 color resource.
        headerView.setRightLabelColor(TicketApplication.getRes().getColor(R.color.t2));
    }

    private void initAdapter(){
        // The two BR ids name each row's item and position binding variables.
        AdapterModule<CinemaVo> clAdapter = new AdapterModule<CinemaVo>(null,BR.vm,BR.onCinemaItemPosition);
        clAdapter.setClickListeners(createClickListeners());
        cinemaListAdapter.set(clAdapter);
    }


    private SparseArray<OnClickListener> createClickListeners(){
        SparseArray<OnClickListener> leners = new SparseArray<OnClickListener>();
        leners.append(BR.onCinemaItemClick, new OnClickListener() {
            @Override
            public void onClick(int index) {
                // Ignores an index past the current items, which can happen if the list was
                // refilled after the row was bound.
                if(cinemaListAdapter.get().items.size() > index){
                    onCinemaClick(cinemaListAdapter.get().items.get(index));
                }
            }
        });
        leners.append(BR.onCinemaDetailClick, new OnClickListener() {
            @Override
            public void onClick(int index) {
                // Uses the same bounds check, but opens the detail screen instead of picking the
                // cinema.
                if(cinemaListAdapter.get().items.size() > index){
                    openCinemaDetail(cinemaListAdapter.get().items.get(index));
                }
            }
        });
        return leners;
    }




    public void reload(){
        // Repeats the whole request for the current city.
        loadCinemas();
    }


    /**
     * 请求影院列表
     *
     * @return void
     */
    public void loadCinemas(){

        // Captured as final so the cache records the city this list was requested for.
        final String cityCode = AppCache.getSelectCityCode();

        String longitude = AppCache.getLongitude();
        String latitude = AppCache.getLatitude();

        // The hash code tags the request so destroy can cancel it.
        cinemaService.requestCinemaList(hashCode(),new CinemaListRequest(cityCode,longitude,latitude),new DefaultMtopResultListener() {

            @Override
            public void onSuccess(Object result) {
                handleCinemas((List<CinemaMo>)result);
            }


            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity,TicketBaseApplication.getStr(R.string.loading_cinema_list),false);
            }

            @Override
            public void onFail(int api, int var, String data) {
                DialogManager.getInstance().dismissLoading();
                // A failure keeps whatever cinemas were already shown and only changes the state
                // view.
                ViewStateApplier.applyState(stateView,TicketApplication.getStr(R.string.no_found_cinema_list), true, true, R.mipmap.empty_data);
            }

            /**
             * 处理获取的影院列表
             *
             * @return void
             */
            public void handleCinemas(List<CinemaMo> list){
                DialogManager.getInstance().dismissLoading();
                // An empty answer also leaves the previous cinemas in place and shows the no-data
                // state.
                if(!AppUtils.getInstance().isEmpty(list) && list.size() > 0){
                    // cinemas is cleared and refilled in place, so the adapter and AppCache are
                    // handed the same list object.
                    cinemas.clear();
                    cinemas.addAll(toCinemaVos(list));
                    AppCache.setCurrentCinemaListCityCode(cityCode);
                    AppCache.setCurrentCinemaList((ArrayList<CinemaVo>) cinemas);
                    updateList();
                }else {
                    ViewStateApplier.applyState(stateView,TicketApplication.getStr(R.string.no_cinema_data), true, true, R.mipmap.empty_data);
                }
            }
        });

    }


    /**
     * Assumes setMapView was called, since refreshMarkers dereferences mapView whenever cinemas is
     * not empty.
     */
    public void updateList(){
        if(cinemas.size() > 0){
            cinemaListAdapter.get().items.clear();
            cinemaListAdapter.get().items.addAll(cinemas);
            emptyVisibility.set(View.VISIBLE);
            refreshMarkers();
            // Tells bindings to re-read the mapVisibility property now that cinemas exist.
            notifyPropertyChanged(BR.mapVisibility);
        }else{
            emptyVisibility.set(View.GONE);
        }

    }


    /**
     * 解析影院列表
     *
     * @return List<CinemaVo>
     */
    public List<CinemaVo> toCinemaVos(List<CinemaMo> cinemas){
        // Cinemas that report hasSelected are inserted at the front, so the last selected one ends
        // up first. For A, B*, C, D* the result is D*, B*, A, C.
        List<CinemaVo> cvos = new ArrayList<CinemaVo>(cinemas.size());
        for(CinemaMo mo : cinemas){
            CinemaVo cv = new CinemaVo(mo);
            if(cv.hasSelected()){
                cvos.add(0,cv);
            }else{
                cvos.add(cv);
            }
        }
        return cvos;
    }


    public void refreshMarkers(){
        // Clears the old markers before drawing, so a reload does not stack new markers on old
        // ones.
        mapView.getMap().clear();
        if(cinemas != null && cinemas.size() > 0){
            AMap map = mapView.getMap();
            int index = 0;
            LatLng firstMarker = null;
            for(CinemaVo cv : cinemas){
                LatLng markerLatLng = parseLatLng(cv);
                // Stays null until a cinema with readable coordinates appears, so the camera
                // targets the first plottable cinema, not necessarily the first in the list.
                if(firstMarker == null){
                    firstMarker = markerLatLng;
                }
                if(markerLatLng != null){
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(markerLatLng).title(cv.getName()).snippet(cv.getDistance()).visible(true);
                    // index advances only for cinemas with coordinates, so marker numbers count
                    // plotted cinemas. With A unparseable and B, C valid, B gets 1 and C gets 2.
                    Bitmap bitmap = createMarkerBitmap(++index);
                    if (null != bitmap) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }
                    map.addMarker(markerOptions);
                }
            }

            if(firstMarker != null){
                // Animates to the first plotted cinema at zoomLevel, which is 12.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(firstMarker,zoomLevel));
            }
        }
    }

    /**
     * 创建标注
     *
     * @return Bitmap
     */
    private Bitmap createMarkerBitmap(int number){
        if(inflater != null){
            View view = inflater.inflate(R.layout.item_maker_icon, null);
            TextView tv = (TextView)view.findViewById(R.id.maker_number);
            tv.setText(String.valueOf(number));
            // Measuring with UNSPECIFIED lets the view take its natural size, and laying it out at
            // that size is what allows the drawing cache to render it.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            // The bitmap shows the numbered marker layout with number as its label.
            return view.getDrawingCache();
        }
        return null;
    }

    /**
     * Inflates the same numbered marker layout as createMarkerBitmap, but returns the view without
     * rendering it.
     */
    private View createMarkerView(int number){
        if(inflater !=null){
            View view = inflater.inflate(R.layout.item_maker_icon, null);
            TextView tv = (TextView)view.findViewById(R.id.maker_number);
            tv.setText(String.valueOf(number));
            return view;
        }
        return null;
    }


    /**
     * 解析经纬度
     *
     * @return LatLng
     */
    private LatLng parseLatLng(CinemaVo cinemaVo){
        try{
            // A null or non-numeric latitude or longitude throws here. The method then returns
            // null, and that cinema gets no marker.
            double la = Double.parseDouble(cinemaVo.getLatitude());
            double lo = Double.parseDouble(cinemaVo.getLongitude());
            return new LatLng(la, lo);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param requestCode
     * @param resultCode
     * @param responseData
     * @return void
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent responseData) {
        // 1001 is the request code openCitySelect uses. Only an OK result refreshes the header
        // label and reloads for the newly cached city.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            updateHeaderLabel();
            loadCinemas();
        }
    }


    /**
     * 选择该影院
     *
     * @return void
     */
    public void onCinemaClick(CinemaVo cinema){
        // The cinema is cached before any navigation, and finish always follows whether or not the
        // schedule was opened.
        AppCache.setCinemaVo(cinema);
        // opened for a film: that film's schedule at the chosen cinema comes next
        if (filmSelect != null && filmSelect.film != null) {
            ObjectFactory.newShowListNavigator().params(FilmSelectIntent.fromData(filmSelect).setSelectCinema(cinema)).start(activity);
        }
        finish();
    }

    public void updateHeaderLabel(){
        headerView.setRightLabel(AppCache.getSelectCityName() + " " + TicketApplication.getStr(R.string.iconf_xiangxiajiantou));
    }

    //结束返回
    public void finish(){
        if(activity != null && !activity.isFinishing()){
            // When returnToMain is set, the main screen is started after an OK result with an
            // empty intent. Otherwise the result is OK with no data.
            if(returnToMain){
                activity.setResult(Activity.RESULT_OK,new Intent());
                activity.startActivity(new Intent(activity, NewMainActivity.class));
                activity.finish();
            }else{
                activity.setResult(Activity.RESULT_OK,null);
                activity.finish();
            }
        }
    }

    public void openCitySelect(){
        // Asks the city screen to just finish after a choice. Its result comes back through
        // onActivityResult with code 1001.
        ObjectFactory.newSelectCityNavigator().params(CitySelectIntent.of().setJustFinish(true)).startForResult(activity,1001);
    }


    public void openCinemaDetail(CinemaVo vo){
        // An empty cinema is ignored.
        if(!AppUtils.getInstance().isEmpty(vo)){
            ObjectFactory.newCinemaDetailNavigator().params(SelectCinemaIntentBuilder.create().setSelectCinema(vo)).start(activity);
        }
    }



    @Override
    public void destroy() {
        if(cinemaService != null){
            // Cancels the pending list request by the same hash-code tag before the base teardown.
            cinemaService.cancel(this.hashCode());
        }
        super.destroy();
    }



    public void setReturnToMain(boolean returnToMain) {
        this.returnToMain = returnToMain;
    }

    public void setFilmSelect(FilmSelectIntentdata filmSelect) {
        this.filmSelect = filmSelect;
    }

    public void close(){
        // Reports a cancelled result, unlike finish, which always reports OK.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }


    /**
     * Public and set from outside. refreshMarkers uses it, so it must be set before the list
     * loads.
     */
    public MapView mapView;

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }
}
