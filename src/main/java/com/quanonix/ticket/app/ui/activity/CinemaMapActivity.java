/*
 * Places a single cinema on an AMap 2D map. onCreate reads the CinemaVo from the selectCinema
 * extra and passes the saved state to the MapView. initMap then builds the map, two markers, the
 * geocoder and the progress dialog, and only after that does loadCinemaLocation start one
 * asynchronous search. The geocoder answers in onGeocodeSearched for an address lookup or in
 * onRegeocodeSearched for a coordinate lookup. Each handler hides the spinner, moves the camera
 * and its own marker, and toasts the result or an error. The activity forwards its lifecycle calls
 * to the MapView.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.binding.CinemaMapBinding;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.LatLngUtils;

/**
 * Shows a cinema on the map. Stored coordinates are preferred and reverse-geocoded; the address is
 * forward-geocoded only when either coordinate is empty or cannot be parsed.
 */
public class CinemaMapActivity extends TicketActivity<CinemaMapBinding> implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Stays null until initMap runs, so showProgress works only after initMap; dismissProgress
     * checks for null.
     */
    private ProgressDialog progressDialog = null;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private String addressText;
    /**
     * Set only when both coordinates parse; onRegeocodeSearched places its marker from this field,
     * not from the result.
     */
    private LatLonPoint latLonPoint;
    /**
     * The blue marker is moved by address lookups; the red one below is moved by coordinate
     * lookups.
     */
    private Marker geocodeMarker;
    private Marker regeocodeMarker;
    /**
     * The zoom both result handlers use when animating the camera.
     */
    private final float zoomLevel = 15;
    private CinemaVo cinema;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cinema_map);
        super.onCreate(savedInstanceState);
        // the back button of the header (onClickBackBtn)
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, cinema stays null and loadCinemaLocation only sets the title.
            cinema = (CinemaVo) bundle.getSerializable("selectCinema");
        }
        binding.mapView.onCreate(savedInstanceState);
        // initMap must run before loadCinemaLocation, because the lookups use geocodeSearch and
        // progressDialog, which initMap creates.
        initMap();
        loadCinemaLocation();
    }

    private void loadCinemaLocation(){
        binding.setTitle(getResources().getString(R.string.cinema_location));
        if(!AppUtils.getInstance().isEmpty(cinema)){
            binding.addressView.setText(cinema.getAddress());
            // Coordinates are tried only when both are non-empty; for example, a latitude with an
            // empty longitude goes straight to geocodeAddress.
            if(!AppUtils.getInstance().isEmpty(cinema.getLatitude())
                    && !AppUtils.getInstance().isEmpty(cinema.getLongitude())){
                // A coordinate that fails to parse falls back to the address, or shows a message
                // when there is no address.
                try {
                    // parseDouble throws on text such as "abc", which lands in the catch below;
                    // latLonPoint is assigned only when both values parse.
                    latLonPoint = new LatLonPoint(Double.parseDouble(cinema.getLatitude()), Double.parseDouble(cinema.getLongitude()));
                    regeocodeLocation(latLonPoint);
                }catch (Exception e){
                    if(!AppUtils.getInstance().isEmpty(cinema.getAddress())){
                        geocodeAddress(cinema.getAddress());
                    }else{
                        AppUtils.getInstance().showToast(this, getResources().getString(R.string.unavailable_address));
                    }
                }
            }else if(!AppUtils.getInstance().isEmpty(cinema.getAddress())){
                geocodeAddress(cinema.getAddress());
            }else{
                AppUtils.getInstance().showToast(this, getResources().getString(R.string.unavailable_address));
            }
        }
    }

    public void geocodeAddress(String address) {
        showProgress();
        // No city is given, so the query is the address alone; the answer arrives in
        // onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(address, null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    public void regeocodeLocation(LatLonPoint point) {
        showProgress();
        // Searches within a radius of 200 around the point, in AMap coordinates; the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Reconfigures and shows the same dialog on every lookup; the user can cancel it, and
     * whichever result callback fires hides it.
     */
    public void showProgress() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.get_address_ing));
        progressDialog.show();
    }

    public void dismissProgress(){
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initMap() {
        // The map and markers are created only once, but the geocoder, its listener and the dialog
        // are created anew on every call.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            geocodeMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            regeocodeMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        super.onBackPressed();
    }

    // Result codes: 0 or 1000 is success, 27 is a network error, 32 is an invalid key
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        dismissProgress();
        if (rCode == 0 || rCode == 1000) {
            // Only the first hit is used; a null or empty list counts as no result.
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLngUtils.toLatLng(address.getLatLonPoint()), zoomLevel));

                geocodeMarker.setPosition(LatLngUtils.toLatLng(address.getLatLonPoint()));

                // The toast has two lines: the coordinate label with the point, then the
                // description label with the formatted address.
                addressText = getResources().getString(R.string.latlon_value) + ":" + address.getLatLonPoint()
                        + "\n" + getResources().getString(R.string.address_description) + ":" + address.getFormatAddress();

                AppUtils.getInstance().showToast(this, addressText);
            } else {
                AppUtils.getInstance().showToast(this, getResources().getString(R.string.no_result));
            }
        } else if (rCode == 27) {
            AppUtils.getInstance().showToast(this, getResources().getString(R.string.error_network));
        } else if (rCode == 32) {
            AppUtils.getInstance().showToast(this, getResources().getString(R.string.error_key));
        } else {
            // Unlisted codes are appended to the generic text, so code 99 shows error_other
            // followed by 99.
            AppUtils.getInstance().showToast(this, getString(R.string.error_other) + rCode);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissProgress();
        if (rCode == 0 || rCode == 1000) {
            // A missing formatted address counts as no result even when the code is a success.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressText = result.getRegeocodeAddress().getFormatAddress()
                        + getResources().getString(R.string.nearby);
                // The camera and the red marker both use the parsed latLonPoint stored before the
                // search.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLngUtils.toLatLng(latLonPoint), zoomLevel));
                regeocodeMarker.setPosition(LatLngUtils.toLatLng(latLonPoint));
                AppUtils.getInstance().showToast(this, addressText);
            } else {
                AppUtils.getInstance().showToast(this, getResources().getString(R.string.no_result));
            }
        } else if (rCode == 27) {
            AppUtils.getInstance().showToast(this, getResources().getString(R.string.error_network));
        } else if (rCode == 32) {
            AppUtils.getInstance().showToast(this, getResources().getString(R.string.error_key));
        } else {
            AppUtils.getInstance().showToast(this, getString(R.string.error_other) + rCode);
        }
    }
}
