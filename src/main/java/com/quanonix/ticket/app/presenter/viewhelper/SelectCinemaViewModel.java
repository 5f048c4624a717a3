/*
 * Binds a cinema picker that shows one cinema list both in a ListView and as markers on an AMap 2D
 * map. The logic side pushes data through setCinemaList, which refills the observable list,
 * redraws the markers and sets one visibility value that both the map getter and the list getter
 * return. setMap has to be called before the first setCinemaList, because redrawing the markers
 * uses the map directly. The title bar shows the selected city name from AppCache, and updateTitle
 * rebuilds it.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

public class SelectCinemaViewModel extends BaseObservable implements ASelectCinemaContract.View {
    /**
     * An ObservableArrayList, so the bound adapter updates as items are cleared or added.
     */
    List<CinemaVo> cinemas = new ObservableArrayList<>();
    me.tatarka.bindingcollectionadapter2.ItemBinding itemView = null;
    LoadingStateViewModel refreshVm;
    ASelectCinemaContract.Logic logic;
    ListView list;
    MapView map;
    int visibility = View.VISIBLE;
    Activity activity;
    /**
     * The zoom used when the camera centres on the first cinema that can be placed.
     */
    float zoomLevel=12;
    CommonHeaderContract.View headerVm;

    public SelectCinemaViewModel(Activity activity) {
        // Each row is inflated from the list item layout, with its cinema bound to the vm
        // variable.
        itemView = me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.vm, R.layout.common_select_cinema_list_item);
        this.activity = activity;
        // The right label joins the selected city name and a glyph string with a space;
        // updateTitle builds the same text again later.
        headerVm = new TitleBarVo(View.VISIBLE
                , TicketApplication.getStr(R.string.iconf_xiangzuojiantou)
                , View.VISIBLE
                , AppCache.getSelectCityName()+" "+TicketApplication.getStr(R.string.iconf_xiangxiajiantou)
                , TicketApplication.getStr(R.string.flag_title_cinema_flag));
    }

    @Override
    public CommonHeaderContract.View getHeaderVm() {
        return headerVm;
    }

    @Override
    public void setLogic(ASelectCinemaContract.Logic logic) {
        this.logic = logic;
    }

    @Override
    public ASelectCinemaContract.Logic getLogic() {
        return logic;
    }

    @Override
    public void setCinemaList(List<CinemaVo> cinemaList) {
        // Clearing first means a null or empty list leaves no rows, and the shared visibility then
        // hides both the map and the list.
        this.cinemas.clear();
        if (cinemaList != null && cinemaList.size() > 0) {
            visibility = View.VISIBLE;
            this.cinemas.addAll(cinemaList);
        } else {
            visibility = View.GONE;
        }
        refreshMarkers();

        // Both bound properties read the same field, so both are notified together.
        notifyPropertyChanged(BR.mapVisibility);
        notifyPropertyChanged(BR.listVisibility);
    }

    void refreshMarkers() {
        // All markers are removed each time, so the map shows only the current list.
        map.getMap().clear();
        if (cinemas != null && cinemas.size() > 0) {
            AMap aMap = map.getMap();
            LatLng latLng = null;
            for (CinemaVo cinema : cinemas) {
                LatLng tmp = toLatLng(cinema);
                // The camera target is the first cinema whose coordinates parse. For example, if
                // the first has unreadable values and the second is (22.5, 114.0), the camera
                // centres on the second.
                if(latLng==null){
                    latLng = tmp;
                }
                if(tmp!=null){
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions
                            .position(tmp)
                            .title(cinema.getName())
                            .snippet(cinema.getDistance())
                            .visible(true);
                    aMap.addMarker(markerOptions);
                }
            }
            if(latLng!=null){
                aMap.animateCamera(CameraUpdateFactory. newLatLngZoom(latLng, zoomLevel));
            }
        }
    }

    LatLng toLatLng(CinemaVo cinemaVo){
        try {
            // Missing or non-numeric coordinates throw, and the method returns null, so that
            // cinema gets no marker.
            double lat = Double.parseDouble(cinemaVo.getLatitude());
            double lng = Double.parseDouble(cinemaVo.getLongitude());
            return new LatLng(lat, lng);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<CinemaVo> getCinemas() {
        return cinemas;
    }

    @Override
    public void updateTitle() {
        headerVm.setRightLabel(AppCache.getSelectCityName()+" "+TicketApplication.getStr(R.string.iconf_xiangxiajiantou));
    }

    @Override
    public void setList(ListView list) {
        this.list = list;
    }

    @Override
    public void setMap(MapView map) {
        this.map = map;
    }

    @Override
    public LoadingStateViewModel getRefreshVm() {
        // The view model is created on the first request and carries the no-cinema title.
        if (refreshVm == null) {
            refreshVm = new LoadingStateViewModel();
            refreshVm.setTitle(TicketApplication.getStr(R.string.no_found_cinema_list));
        }
        return refreshVm;
    }

    @Override
    public int getMapVisibility() {
        return visibility;
    }

    @Override
    public int getListVisibility() {
        return visibility;
    }

    @Override
    public me.tatarka.bindingcollectionadapter2.ItemBinding getItemView() {
        return itemView;
    }
}
