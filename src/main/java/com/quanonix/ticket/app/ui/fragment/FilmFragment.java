/*
 * Shows the film tab: a "hot" list and a "coming" list of films, each optionally paired with a
 * cover gallery or a nine-grid, plus banner headers and a location button. A FilmListPresenter
 * makes the decisions and calls back into the view methods here to switch lists, fill adapters,
 * show errors and open screens. Taps, gallery selections and activity results are forwarded to the
 * presenter. refreshData compares the cached city or cinema in AppCache with the last one loaded
 * and reloads banners and films only when it has changed. It runs on every resume and whenever the
 * location listener reports a city change.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.binding.FragmentFilmBinding;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.result.ActivityResultVo;
import com.quanonix.ticket.app.presenter.intent.result.ActivityResultParser;
import com.quanonix.ticket.app.presenter.confirmorder.FilmListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.FFilmListVInterface;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.adapter.FilmGalleryAdapter;
import com.quanonix.ticket.app.ui.adapter.FilmListAdapter;
import com.quanonix.ticket.app.ui.adapter.FilmNineGridAdapter;
import com.quanonix.ticket.app.ui.listener.IFilmListAdapterCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.gallery.CoverGallery;
import com.quanonix.ticket.app.ui.widget.gallery.EcoGalleryAdapterView;
import com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.location.LocationListenerManager;
import com.quanonix.ticket.common.location.listener.LocationListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.BackgroundManager;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FilmFragment extends BaseFragment<FragmentFilmBinding> implements FFilmListVInterface, IFilmListAdapterCallBack {
    /**
     * Request code checked in onActivityResult; a matching OK result carries a film id whose row
     * is refreshed in both lists.
     */
    public static final int GODETAIL_REQUEST_CODE = 10240;

    //动画
    @BindView(R.id.btn_location)
    MarqueeTextViewEx btnLocation;

    //--电影
    @BindView(R.id.btn_film_hot)
    TextView btnFilmHot;
    @BindView(R.id.btn_film_coming)
    TextView btnFilmComing;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;


    //listView错误重试
    @BindView(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @BindView(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @BindView(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;

    @BindView(R.id.layout_location)
    LinearLayout layoutLocation;


    /**
     * Both start null, so the first refreshData in city mode always sees a change and loads data.
     */
    private String selectCityName;
    private String selectCityCode;
    /**
     * Cinema the current data was loaded for when the first selection level is 2; compared by
     * getCinemaLinkId to decide whether to reload.
     */
    private CinemaVo lastCinema;

    /**
     * Registered with LocationListenerManager at the end of initListener and removed in
     * onDestroyView, so refreshData is not called after the view is gone.
     */
    private LocationListener locationListener;
    //dialog的回调
    private SwitchLayoutCallback3 switchLayoutCallback3;
    /**
     * Created only when null, so one presenter instance lives as long as the fragment and outlives
     * view recreation; only attachView and detachView follow the view.
     */
    private FilmListPresenter fFilmListPresenter;
    /**
     * Tags that tell GallerySelectRunnable which gallery, position field and background callback
     * to use.
     */
    private final static int HOT_FILM_TYPE = 1;
    private final static int COMING_FILM_TYPE = 2;
    /**
     * Passed to setRatio on both banners, so the hot and coming headers keep the same proportions.
     */
    private static final float BANNER_HEIGHT_WIDTH_RATIO = 0.4063F;

    /**
     * Always created in onCreateView, so it is never null after the view exists; comingBanner
     * stays null unless the flavor shows a banner for coming films.
     */
    private BannerView hotBanner;
    private BannerView comingBanner;


    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     *
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_film,container,false);
        // Order matters here: the binding must exist before ButterKnife binds fields from its
        // root, and the headers are added before any adapter is set, which setHotFilmData and
        // setCommingFilmData do later; attachView comes last so the presenter can already use the
        // handler and runnables.
        binding.setSkin(skin);
        View view = binding.getRoot();
        ButterKnife.bind(this, view);
        addHotHeader();
        addComingHeader();
        if(fFilmListPresenter == null){
            fFilmListPresenter = new FilmListPresenter();
            fFilmListPresenter.setActivity(getActivity());
        }
        layout = view.findViewById(R.id.toolbar);
        if (fFilmListPresenter.isGalleryMode()) {
            handler = new WeakHandler<>(this);
            myHotFilmRunnable = new GallerySelectRunnable(this, HOT_FILM_TYPE);
            myComingFilmRunnable = new GallerySelectRunnable(this, COMING_FILM_TYPE);
        }
        fFilmListPresenter.attachView(this, savedInstanceState);
        return view;
    }


    /**
     * Inflates a banner layout and adds it as the hot list's header, which shifts every film row
     * in that ListView down by one position.
     */
    void addHotHeader() {
        View header = getActivity().getLayoutInflater().inflate(R.layout.bannerview, null);
        hotBanner = (BannerView) header.findViewById(R.id.banner);
        binding.hotFilmListView.addHeaderView(header);
        hotBanner.setRatio(BANNER_HEIGHT_WIDTH_RATIO);
    }


    /**
     * Adds a coming-list header only when the flavor asks for it; otherwise comingBanner stays
     * null and coming row positions are not shifted.
     */
    void addComingHeader() {
        if (AppGlobals.flavorConfig.showBannerInComingFilm()) {
            View header = getActivity().getLayoutInflater().inflate(R.layout.bannerview, null);
            comingBanner = (BannerView) header.findViewById(R.id.banner);
            binding.comingFilmListView.addHeaderView(header);
            comingBanner.setRatio(BANNER_HEIGHT_WIDTH_RATIO);
        }
    }

    /**
     * Restarts the hot banner and re-checks the cached city or cinema, so a selection made on
     * another screen shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        hotBanner.stopTostart();
        refreshData();
    }

    /**
     * Stops the location marquee and the hot banner while the fragment is not visible; onResume
     * starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        btnLocation.cancelAnimator();
        hotBanner.stop();

    }


    /**
     * Pushes the new skin into both list adapters and redraws them; gallery and grid adapters are
     * not re-skinned.
     */
    @Override
    public void reBindSkin() {
        super.reBindSkin();
        if (hotFilmListAdapter != null) {
            hotFilmListAdapter.setSkin(skin);
            hotFilmListAdapter.notifyDataSetChanged();
        }
        if (commingFilmListAdapter != null) {
            commingFilmListAdapter.setSkin(skin);
            commingFilmListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * The isAdded guard matters because the location listener can call this while the fragment is
     * detached.
     */
    private void refreshData() {
        if (!isAdded()) {
            return;
        }

        // Level 2 means films are loaded per cinema. The reload happens only when the cached
        // cinema differs from lastCinema by link id. Example: first resume with cinema A cached
        // and lastCinema null loads A; a later resume with A still cached skips the reload and
        // only updates the location text.
        if (AppGlobals.flavorConfig.getFirstSelectionLevel() == 2) {

            CinemaVo cinemaVo = AppCache.getCinemaVo();
            if (cinemaVo == null && lastCinema == null) {
                return;
            }
            // With a lastCinema but no cached cinema the condition is false, so the old data
            // stays. The area code is the cinema's link id, so cinemaVo is non-null whenever this
            // block runs.
            if (lastCinema == null || cinemaVo != null && !lastCinema.getCinemaLinkId().equals(cinemaVo.getCinemaLinkId())) {
                String cityCodeTemp = AppCache.getSelectCityCode();
                if (selectCityCode == null || !selectCityCode.equals(cityCodeTemp)) {
                    selectCityCode = cityCodeTemp;
                }
                selectCityName = AppCache.getSelectCityName();
                lastCinema = cinemaVo;

                // Called with the new cinema before the presenter reloads; in this class showGood
                // has an empty body.
                showGood(lastCinema);

                fFilmListPresenter.setCityCode(selectCityCode);
                fFilmListPresenter.setAreaCode(cinemaVo.getCinemaLinkId());
                fFilmListPresenter.setComingReload(true);
                fFilmListPresenter.setHotReload(true);
                fFilmListPresenter.requestBanners();
                fFilmListPresenter.refreshFilms();
            }


        } else {
            // City mode reloads only when the cached city code differs from the one last used, and
            // clears the area code so films are not filtered by a cinema.
            String cityCodeTemp = AppCache.getSelectCityCode();
            // Both reload flags are set before refreshFilms so the hot and coming lists are
            // fetched again, not served from what the presenter already holds.
            if (selectCityCode == null || !selectCityCode.equals(cityCodeTemp)) {
                selectCityName = AppCache.getSelectCityName();
                //切换城市等头部信息变化
                btnLocation.setText(selectCityName);
                selectCityCode = cityCodeTemp;
                fFilmListPresenter.setCityCode(selectCityCode);
                fFilmListPresenter.setAreaCode(null);
                fFilmListPresenter.setComingReload(true);
                fFilmListPresenter.setHotReload(true);
                fFilmListPresenter.refreshFilms();
                fFilmListPresenter.requestBanners();
            }
        }
        // Runs on every call, even without a reload, so the button always matches the current
        // cinema or city.
        updateLocationText();

    }


    void showGood(CinemaVo cinemaTemp) {
    }

    /**
     * The goods-entry branch and the gallery branch exclude each other, so with the goods entry
     * enabled no gallery listeners are registered even in gallery mode.
     */
    @Override
    public void initView() {
        updateLocationText();
        initListener();
        if(AppGlobals.flavorConfig.showGoodsEntryInMain()){
            showGood(lastCinema);
        }else if (fFilmListPresenter.isGalleryMode()) {
            // Each selection stores its position and reschedules a debounced background update
            // instead of recoloring at once while the gallery scrolls.
            binding.hotFilmGallery.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(EcoGalleryAdapterView<?> arg0, View itemView, int position, long id) {
                    mHotFilmPosition = position;
                    scheduleDismissOnScreenControls(myHotFilmRunnable);
                }

                @Override
                public void onNothingSelected(EcoGalleryAdapterView<?> arg0) {
                }
            });
            binding.hotFilmGallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                    // Finds the poster view by its transition-name tag so the presenter can use it
                    // when opening the film.
                    View imgView = view.findViewWithTag(getActivity().getString(R.string.film_image_transition_name));
                    fFilmListPresenter.onHotFilmClick(imgView, position);
                }
            });
            binding.comingFilmGallery.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(EcoGalleryAdapterView<?> arg0, View itemView, int position, long id) {
                    mComingFilmPosition = position;
                    scheduleDismissOnScreenControls(myComingFilmRunnable);
                }

                @Override
                public void onNothingSelected(EcoGalleryAdapterView<?> arg0) {
                }
            });

            binding.comingFilmGallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                    View imgView = view.findViewWithTag(getActivity().getString(R.string.film_image_transition_name));
                    fFilmListPresenter.onComingFilmClick(imgView, position);
                }
            });
        }
    }

    /**
     * The presenter calls this to redraw the location button from the current lastCinema or
     * selectCityName.
     */
    @Override
    public void refreshView() {
        updateLocationText();
    }

    /**
     * Shows the cinema's short name, falling back to its full name, when cinemas come first and
     * one is set; otherwise it shows the city name.
     */
    public void updateLocationText() {
        if (lastCinema != null && AppGlobals.flavorConfig.getFirstSelectionLevel() == 2) {
            if (!StringUtil.isNullOrEmpty(lastCinema.getShortName())) {
                btnLocation.setText(lastCinema.getShortName());
            } else {
                btnLocation.setText(lastCinema.getName());
            }
        } else {
            btnLocation.setText(selectCityName);
        }

        // Text longer than 8 characters scrolls inside a 60 dp wide box. Example: a 10-character
        // name starts the animator, while a 5-character city name cancels it.
        if (btnLocation.getText().length() > 8) {

            btnLocation.startAnimator();
            btnLocation.setSelected(true);
            int width = AppUtils.getInstance().dp2px(60, TicketApplication.getInstance());
            btnLocation.setTextViewWidthForAnimator(width);

        } else {
            btnLocation.cancelAnimator();
        }
    }


    /**
     * Builds the location, dialog and gallery-background callbacks; the location listener is
     * registered last, after every callback it may lead to exists.
     */
    @Override
    public void initListener() {

        locationListener = new LocationListener() {
            @Override
            public void onSelectCityChange() {
                refreshData();
            }

            @Override
            public void onLocationFail() {

            }
        };

        // Callback for the three-button reminder dialog in showRemindTipsDialog; each button
        // passes its own pair of flags to onLoginResult.
        switchLayoutCallback3 = new SwitchLayoutCallback3() {
            @Override
            public void onClickLeft() {
                fFilmListPresenter.onLoginResult(true, false);
            }

            @Override
            public void onClickMiddle() {
                fFilmListPresenter.onLoginResult(false, false);
            }

            @Override
            public void onClickRight() {
                fFilmListPresenter.onLoginResult(false, true);
            }
        };

        // Background callbacks exist only in gallery mode, matching the runnables and handler
        // created in onCreateView.
        if (fFilmListPresenter.isGalleryMode()) {
            bgCallBackHotFilm = new BackgroundManager.CallBack() {
                @Override
                public void onSuccess(Object drawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    // setOrientation on GradientDrawable is only available from API 16 (Jelly
                    // Bean), so older devices keep the drawable's default direction.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    }
                    binding.hotFilmGallery.setBackgroundDrawable(gradientDrawable);
                }

                @Override
                public void onFail() {
                }
            };

            bgCallBackComingFilm = new BackgroundManager.CallBack() {
                @Override
                public void onSuccess(Object drawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    }
                    binding.comingFilmGallery.setBackgroundDrawable(gradientDrawable);
                }

                @Override
                public void onFail() {

                }
            };
        }

        // Registration happens here, not in onCreateView, so the listener exists only after
        // initView has run.
        LocationListenerManager.getInstance().addListener(locationListener);
    }


    /**
     * isFastClick drops quick repeat taps so the cinema picker does not open twice.
     */
    @OnClick(R.id.layout_location)
    public void onClickLocationBtn() {
        if (AppUtils.getInstance().isFastClick()) return;
        fFilmListPresenter.openCinemaSelect();
    }


    /**
     * Runs only when the presenter has banners. The banners are hidden when the coming list is
     * showing and the flavor does not want a banner there; showing the hot list again calls this
     * and makes them visible.
     */
    @Override
    public void showBannerList() {
        if (fFilmListPresenter.hasBanners()) {
            if (binding.comingFilmListView.getVisibility() == View.VISIBLE && !AppGlobals.flavorConfig.showBannerInComingFilm()) {
                setBannerVisibility(View.GONE);
            } else {
                setBannerVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter decides the change and calls back switchToCommingFilm and the show methods
     * below.
     */
    @OnClick(R.id.btn_film_coming)
    public void onClickComingFilmBtn() {
        fFilmListPresenter.switchToComing();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        fFilmListPresenter.reloadData();
    }

    @OnClick(R.id.btn_film_hot)
    public void onClickHotFilmBtn() {
        fFilmListPresenter.switchToHot();
    }

    /**
     * These five fields are used only in gallery mode; handler stays null otherwise, so
     * scheduleDismissOnScreenControls must not run outside it.
     */
    private GallerySelectRunnable myHotFilmRunnable;
    private GallerySelectRunnable myComingFilmRunnable;
    private Handler handler;
    /**
     * Last selected positions, read when the delayed runnable fires, not when it is posted.
     */
    private int mHotFilmPosition;
    private int mComingFilmPosition;

    /**
     * Removes any pending post of the same runnable before posting it again after 300 ms. Example:
     * selections at 0, 100 and 200 ms cause a single run at about 500 ms with the last position.
     */
    private void scheduleDismissOnScreenControls(GallerySelectRunnable runnable) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 300);
    }

    /**
     * Static with a weak reference, so a pending post does not keep a destroyed fragment in
     * memory.
     */
    static class GallerySelectRunnable implements Runnable {
        private final WeakReference<FilmFragment> fragmentRef;
        private final int galleryType;

        public GallerySelectRunnable(FilmFragment filmFragment, int type) {
            this.fragmentRef = new WeakReference<FilmFragment>(filmFragment);
            this.galleryType = type;
        }


        /**
         * Reads the fragment's current position, adapter and callback for its gallery type at run
         * time, so the latest selection wins.
         */
        @Override
        public void run() {
            FilmFragment fragment = fragmentRef.get();
            // Returns quietly if the fragment was collected or detached while the post was
            // pending.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            if (galleryType == HOT_FILM_TYPE) {
                fragment.selectGalleryItem(fragment.binding.hotFilmGallery, fragment.bgCallBackHotFilm
                        , fragment.mHotFilmPosition, fragment.hotFilmGalleryAdapter);
            } else if (galleryType == COMING_FILM_TYPE) {
                fragment.selectGalleryItem(fragment.binding.comingFilmGallery, fragment.bgCallBackComingFilm
                        , fragment.mComingFilmPosition, fragment.comingFilmGalleryAdapter);
            }

        }
    }

    /**
     * The hot list and the retry layout exclude each other; banner visibility is re-evaluated
     * because it depends on which list is visible.
     */
    @Override
    public void showHotFilmList() {

        binding.hotFilmListView.setVisibility(View.VISIBLE);
        binding.comingFilmListView.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.GONE);

        showBannerList();
    }


    @Override
    public void showCommingFilmList() {

        binding.hotFilmListView.setVisibility(View.GONE);

        binding.comingFilmListView.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);

        showBannerList();
    }

    /**
     * Created on the first hot data and reused after that; onDestroyView clears it so a new view
     * gets a new adapter.
     */
    private FilmListAdapter hotFilmListAdapter;

    /**
     * The list adapter is always filled, whatever the mode; in gallery or nine-grid mode the
     * matching adapter is filled as well, creating it on first data and refreshing it later.
     */
    @Override
    public void setHotFilmData(FilmListVo mData) {

        if (hotFilmListAdapter == null) {
            hotFilmListAdapter = new FilmListAdapter(getActivity(), mData.getFilmList(), this,skin);
            binding.hotFilmListView.setAdapter(hotFilmListAdapter);
        } else {
            hotFilmListAdapter.refreshAdapter(mData.getFilmList());
            hotFilmListAdapter.notifyDataSetChanged();
        }

        // After new gallery data, the background is recolored from the currently selected item,
        // and the total count label is updated.
        if (fFilmListPresenter.isGalleryMode()) {
            if (hotFilmGalleryAdapter == null) {
                hotFilmGalleryAdapter = new FilmGalleryAdapter(getActivity(), mData.getFilmList(), this);
                binding.hotFilmGallery.setAdapter(hotFilmGalleryAdapter);
            } else {
                hotFilmGalleryAdapter.refreshAdapter(mData.getFilmList());
                hotFilmGalleryAdapter.notifyDataSetChanged();
            }
            selectGalleryItem(binding.hotFilmGallery, bgCallBackHotFilm
                    , 0, hotFilmGalleryAdapter);

            refreshFilmTotalNum(mData);
        } else if (fFilmListPresenter.isNineGridMode()) {
            if (hotFilmNineGridAdapter == null) {
                hotFilmNineGridAdapter = new FilmNineGridAdapter(getActivity(), mData.getFilmList());
                binding.hotFilmNineGrid.setAdapter(hotFilmNineGridAdapter);
            } else {
                hotFilmNineGridAdapter.refreshAdapter(mData.getFilmList());
                hotFilmNineGridAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Applies to both banners; comingBanner may be null when the flavor has no coming banner.
     */
    void setBannerVisibility(int visibility) {
        hotBanner.setVisibility(visibility);
        if (comingBanner != null) {
            comingBanner.setVisibility(visibility);
        }
    }

    /**
     * Builds the gallery background from the poster bitmap already shown in the selected item, and
     * reports the result through the callback. It returns without effect when the fragment is
     * detached, nothing is selected, the item has no extended poster, or the image has no bitmap
     * yet.
     */
    public void selectGalleryItem(CoverGallery gallery, BackgroundManager.CallBack callBack,
                                  int pos, FilmGalleryAdapter adapter) {

        final View selectedView = gallery.getSelectedView();
        final FilmSimpleVo mData = (FilmSimpleVo) gallery.getSelectedItem();
        if (!isAdded() || selectedView == null || mData == null) {
            return;
        }

        String poster = mData.getExtPoster();
        if (AppUtils.getInstance().isEmpty(poster)) return;

        ImageView mImage = (ImageView) selectedView.findViewById(R.id.film_gallery_item_image);
        // The selected item's image is cast to BitmapDrawable, so the gallery item must show a
        // bitmap for this to work.
        if (mImage.getDrawable() != null && ((BitmapDrawable) mImage.getDrawable()).getBitmap() != null) {
            BackgroundManager.getInstance().createBackground(poster, ((BitmapDrawable) mImage.getDrawable()).getBitmap(), callBack);
        }
    }

    /**
     * Set only in gallery mode by initListener and passed to BackgroundManager to paint each
     * gallery's background.
     */
    private BackgroundManager.CallBack bgCallBackHotFilm;
    private BackgroundManager.CallBack bgCallBackComingFilm;

    private FilmListAdapter commingFilmListAdapter;

    private FilmGalleryAdapter hotFilmGalleryAdapter;
    private FilmGalleryAdapter comingFilmGalleryAdapter;

    private FilmNineGridAdapter hotFilmNineGridAdapter;
    private FilmNineGridAdapter comingFilmNineGridAdapter;

    @Override
    public void setCommingFilmData(FilmListVo mData) {

        if (commingFilmListAdapter == null) {
            commingFilmListAdapter = new FilmListAdapter(getActivity(), mData.getFilmList(), this,skin);
            binding.comingFilmListView.setAdapter(commingFilmListAdapter);
        } else {
            commingFilmListAdapter.refreshAdapter(mData.getFilmList());
            commingFilmListAdapter.notifyDataSetChanged();
        }

        if (fFilmListPresenter.isGalleryMode()) {
            if (comingFilmGalleryAdapter == null) {

                comingFilmGalleryAdapter = new FilmGalleryAdapter(getActivity(), mData.getFilmList(), this);

                binding.comingFilmGallery.setAdapter(comingFilmGalleryAdapter);
            } else {
                comingFilmGalleryAdapter.refreshAdapter(mData.getFilmList());
                comingFilmGalleryAdapter.notifyDataSetChanged();
            }

            selectGalleryItem(binding.comingFilmGallery, bgCallBackComingFilm
                    , 0, comingFilmGalleryAdapter);

            refreshFilmTotalNum(mData);
        } else if (fFilmListPresenter.isNineGridMode()) {
            if (comingFilmNineGridAdapter == null) {
                comingFilmNineGridAdapter = new FilmNineGridAdapter(getActivity(), mData.getFilmList());
                binding.comingFilmNineGrid.setAdapter(comingFilmNineGridAdapter);
            } else {
                comingFilmNineGridAdapter.refreshAdapter(mData.getFilmList());
                comingFilmNineGridAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Formats the "total film" string resource with the list size, or with 0 when the data or its
     * list is empty. Example: 12 films gives the template formatted with 12.
     */
    @Override
    public void refreshFilmTotalNum(FilmListVo mData) {

        String tip = getResources().getString(R.string.total_film_num_today);
        if (!AppUtils.getInstance().isEmpty(mData)
                && !AppUtils.getInstance().isEmpty(mData.getFilmList())) {
            binding.filmTotalNum.setText(String.format(tip, mData.getFilmList().size()));
        } else {
            binding.filmTotalNum.setText(String.format(tip, 0));
        }
    }


    @Override
    public void loadData(boolean isPullUpRefresh) {

    }


    @Override
    public void setData(Object mData) {
    }


    /**
     * Returns on a null or empty list without touching banners that are already showing.
     */
    @Override
    public void setBannerListData(List<AdVo> adVoList) {
        if (adVoList == null || adVoList.size() < 1) {
            return;
        }

        // Builds two parallel lists so index i holds the image and turn time of the same ad.
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < adVoList.size(); i++) {
            imageUrls.add(adVoList.get(i).getImg());
        }
        ArrayList<Integer> timeSpan = new ArrayList<>();
        for (int i = 0; i < adVoList.size(); i++) {
            timeSpan.add(adVoList.get(i).getTurnTime());
        }

        // Both banners share the same lists; a page click passes its position and the current
        // lastCinema to the presenter.
        hotBanner.setImageUrls(imageUrls, timeSpan, new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                fFilmListPresenter.onBannerClick(position, lastCinema);
            }
        });
        if (comingBanner != null) {
            comingBanner.setImageUrls(imageUrls, timeSpan, new BannerView.OnPageClickListener() {
                @Override
                public void onPageClick(int position) {
                    fFilmListPresenter.onBannerClick(position, lastCinema);
                }
            });
        }
    }

    /**
     * The presenter calls these to mark the active tab.
     */
    @Override
    public void switchToHotFilm() {
        btnFilmHot.setSelected(true);
        btnFilmComing.setSelected(false);
    }

    @Override
    public void switchToCommingFilm() {
        btnFilmHot.setSelected(false);
        btnFilmComing.setSelected(true);
    }

    @Override
    public void showContent() {

    }


    /**
     * Replaces both lists with the error layout; needRefresh decides whether the retry button
     * appears.
     */
    @Override
    public void showNoFilmData(Throwable e, boolean needRefresh) {
        binding.hotFilmListView.setVisibility(View.GONE);
        binding.comingFilmListView.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // String concatenation turns a null message into the text "null" instead of throwing.
        ifrErrorMessage.setText(e.getMessage() + "");
        if (needRefresh) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    /**
     * Gallery show and hide methods: the hot and coming galleries are shown one at a time, and the
     * total count label is visible whenever a gallery is.
     */
    @Override
    public void showNoFilmGalleryData() {
        binding.hotFilmGallery.setVisibility(View.GONE);
        binding.comingFilmGallery.setVisibility(View.GONE);
        binding.filmTotalNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHotFilmGallery() {
        binding.hotFilmGallery.setVisibility(View.VISIBLE);
        binding.comingFilmGallery.setVisibility(View.GONE);
        binding.filmTotalNumLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void showCommingFilmGallery() {
        binding.hotFilmGallery.setVisibility(View.GONE);
        binding.comingFilmGallery.setVisibility(View.VISIBLE);
        binding.filmTotalNumLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFilmNineRGData() {
        binding.hotFilmNineGrid.setVisibility(View.GONE);
        binding.comingFilmNineGrid.setVisibility(View.GONE);
    }

    @Override
    public void showHotFilmNineRG() {
        binding.hotFilmNineGrid.setVisibility(View.VISIBLE);
        binding.comingFilmNineGrid.setVisibility(View.GONE);

    }

    @Override
    public void showCommingFilmNineRG() {
        binding.hotFilmNineGrid.setVisibility(View.GONE);
        binding.comingFilmNineGrid.setVisibility(View.VISIBLE);

    }

    /**
     * List mode and the second show mode exclude each other; the second mode shows either the
     * gallery layout or the nine-grid layout, depending on isGalleryMode.
     */
    @Override
    public void switchToListMode() {
        binding.secondShowModeLayout.setVisibility(View.GONE);
        binding.listModeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToSecondShowMode() {
        binding.secondShowModeLayout.setVisibility(View.VISIBLE);
        binding.listModeLayout.setVisibility(View.GONE);
        if (fFilmListPresenter.isGalleryMode()) {
            binding.galleryLayout.setVisibility(View.VISIBLE);
            binding.nineGridLayout.setVisibility(View.GONE);
        } else {
                binding.galleryLayout.setVisibility(View.GONE);
                binding.nineGridLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoBannerData() {
        setBannerVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    /**
     * The dialog appears 300 ms later, and nothing happens if the fragment is detached or hidden.
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one.
     */
    @Override
    public void showLoadingDialog(final String message) {
        if (!isAdded() || isHidden()) {
            return;
        }
        // The runnable does not re-check isAdded, so it uses whatever getActivity returns when it
        // fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().showLoading(getActivity(), message, false);
            }
        }, 300);
    }

    /**
     * The 500 ms delay is longer than the 300 ms show delay. A show followed at once by a cancel
     * therefore dismisses at about 500 ms, after the dialog appeared at about 300 ms.
     */
    @Override
    public void cancelLoadingDialog() {
        if (!isAdded() || isHidden()) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismissLoading();
            }
        }, 500);
    }

    /**
     * Skipped when the fragment is detached or hidden; button clicks go to switchLayoutCallback3,
     * which initListener must have created.
     */
    @Override
    public void showRemindTipsDialog() {
        if (!isAdded() || isHidden()) {
            return;
        }
        DialogManager.getInstance().createDialog3(getActivity(),
                TicketApplication.getStr(R.string.remind_want_to_see_title)
                , TicketApplication.getStr(R.string.remind_want_to_see_content)
                , TicketApplication.getStr(R.string.remind_open)
                , TicketApplication.getStr(R.string.remind_next)
                , TicketApplication.getStr(R.string.remind_never)
                , switchLayoutCallback3, false).show();
    }

    /**
     * Wraps the id in an ArticleMo and ArticleVo and passes it under the extra key that
     * ArticleDetailActivity is given; blank ids are ignored.
     */
    @Override
    public void goToArticleDetailView(String articleId) {
        if (StringUtil.isBlankText(articleId)) {
            return;
        }
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        ArticleMo articleMo = new ArticleMo();
        articleMo.articleId = articleId;
        ArticleVo mArticleVo = new ArticleVo(articleMo);
        intent.putExtra("com.quanonix.data.ARTICLE_VO", mArticleVo);
        startActivity(intent);
    }

    /**
     * Toasts only while the fragment is attached and visible.
     */
    @Override
    public void showTips(String msg) {
        if (!isAdded() || isHidden()) {
            return;
        }
        AppUtils.getInstance().showToast(getActivity(), msg);
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // Dismisses a loading dialog only if the fragment is still visible. It unregisters the
        // location listener and detaches the presenter, so neither calls into released views.
        super.onDestroyView();
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }
        LocationListenerManager.getInstance().removeListener(locationListener);
        fFilmListPresenter.detachView(true);
        // The adapters belong to the released views, so the next view gets new ones with its data.
        hotFilmListAdapter = null;
        commingFilmListAdapter = null;
        hotFilmGalleryAdapter = null;
        comingFilmGalleryAdapter = null;
        hotFilmNineGridAdapter = null;
        comingFilmNineGridAdapter = null;
    }

    /**
     * Adapter callback: this overload passes the film object to onBuyTicket, and the one below
     * passes a position to selectFilm; both drop fast repeat taps.
     */
    @Override
    public void onClickBuyTicketBtn(FilmSimpleVo vo) {
        if (AppUtils.getInstance().isFastClick()) return;
        fFilmListPresenter.onBuyTicket(vo);
    }

    @Override
    public void onClickBuyTicketBtn(int pos) {
        if (AppUtils.getInstance().isFastClick()) return;
        fFilmListPresenter.selectFilm(pos);
    }


    /**
     * The hot list always has a banner header at position 0, so one is subtracted. Example:
     * tapping the first film gives position 1, and the presenter receives 0.
     */
    @OnItemClick({R.id.bannerList_hot, R.id.listView_hot})
    public void onHotFilmItemSelected(AdapterView<?> parent, View view, int position, long id) {

        View imgView = view.findViewWithTag(getActivity().getString(R.string.film_image_transition_name));
        // hotBanner is set in onCreateView, so this check only guards the case where no header
        // exists.
        int pos = hotBanner != null ? position - 1 : position;
        fFilmListPresenter.onHotFilmClick(imgView, pos);
    }

    /**
     * The coming list has a header only when comingBanner was created. Without it the position is
     * passed on as is, and with it, one is subtracted.
     */
    @OnItemClick({R.id.bannerList_coming, R.id.listView_coming})
    public void onCommingFilmItemSelected(AdapterView<?> parent, View view, int position, long id) {

        View imgView = view.findViewWithTag(getActivity().getString(R.string.film_image_transition_name));
        int pos = comingBanner != null ? position - 1 : position;
        fFilmListPresenter.onComingFilmClick(imgView, pos);
    }



    /**
     * The bundle must hold "skipClassName", an activity class name resolved against this
     * fragment's context; the whole bundle is forwarded as extras.
     */
    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        String className = bundle.getString("skipClassName");
        intent.setClassName(getContext(), className);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Like showNoFilmData, but the retry button is always shown.
     */
    @Override
    public void showError(Throwable e, boolean needRefresh) {
        binding.hotFilmListView.setVisibility(View.GONE);
        binding.comingFilmListView.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(e.getMessage() + "");
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    /**
     * Only an OK result with GODETAIL_REQUEST_CODE is handled; other request codes fall through
     * the switch unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GODETAIL_REQUEST_CODE:
                // A parsed result with a non-empty film id refreshes that film's row in each list
                // adapter that exists; the gallery and nine-grid adapters are not updated.
                ActivityResultVo resultVo = ActivityResultParser.parse(data);

                if (resultVo != null && !TextUtils.isEmpty(resultVo.filmId)) {
                    if (commingFilmListAdapter != null) {
                        commingFilmListAdapter.refreshOneFilm(resultVo.filmId);
                    }
                    if (hotFilmListAdapter != null) {
                        hotFilmListAdapter.refreshOneFilm(resultVo.filmId);
                    }
                }
                break;
        }
    }



}
