/*
 * Shows the cinemas playing one film and a strip of show dates, and lets the user pick a date, a
 * cinema or a schedule entry. Loading, filtering and navigation all go through a
 * CinemaShowListPresenter, which calls back into this screen through the view-interface methods.
 * The film arrives as the serializable "film" intent extra and is handed to the presenter, with
 * cached city and location values, before init runs. On every resume the presenter checks login,
 * and isLogin then decides whether to show the login tip and whether a pending refresh should
 * reload the list.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import lombok.Setter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.confirmorder.CinemaShowListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.SelectCinemaShowListAdapter;
import com.quanonix.ticket.app.ui.listener.ICinemaListAdapterCallBack;
import com.quanonix.ticket.app.ui.listener.ICinemaListScheduleAdapterCallBack;
import com.quanonix.ticket.app.ui.listener.IDateListCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivitySelectCinemaShowBinding;
import com.quanonix.ticket.binding.ItemShowDateBinding;
import com.quanonix.ticket.common.location.LocationListenerManager;
import com.quanonix.ticket.common.location.listener.LocationListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, as the callback for the cinema list adapter's row and schedule
 * buttons, and as the click target of the date strip items.
 */
public class SelectCinemaShowActivtiy extends TicketActivity<ActivitySelectCinemaShowBinding> implements ACinemaShowListByFilmIdVInterface, ICinemaListAdapterCallBack, ICinemaListScheduleAdapterCallBack, IDateListCallBack {

    @BindView(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @BindView(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    /**
     * 错误重试按钮
     */
    @BindView(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @BindView(R.id.line_header_bottom)
    View lineHeaderBottom;
    @BindView(R.id.layout_login_tips)
    LinearLayout layoutLoginTips;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    private SelectCinemaShowListAdapter cinemaAdapter;
    private CinemaShowListPresenter presenter;
    private FilmSimpleVo film;
    private LocationListener locationListener;
    /**
     * Limits the location-failure toast to one showing per instance of this screen.
     */
    private boolean toastShown = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_cinema_show_activtiy);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A presenter is created only when none exists yet.
        if (presenter == null) {
            presenter = new CinemaShowListPresenter();
        }
        Bundle extras = getIntent().getExtras();
        // retryClickListener is an instance field initializer, so it is already set here even
        // though it is declared further down.
        binding.setRightClickListener(retryClickListener);

        if (extras != null) {
            // When there are no extras, film stays null and initView leaves the title unset.
            film = (FilmSimpleVo) extras.getSerializable("film");
            presenter.setFilm(film);
            presenter.setCityId(AppCache.getSelectCityCode());
            presenter.setEndDate(AppCache.getLatitude());
            presenter.setStartDate(AppCache.getLongitude());
        }
        presenter.init(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The presenter answers this login check by calling isLogin.
        presenter.checkLogin();
        super.onResume();
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();
        // Each child of the date strip carries a ShowDateHolder tag from initShowDateHSV; a child
        // added any other way would break this cast.
        for (int i = 0; i < binding.scheduleDateLayout.getChildCount(); i++) {
            View child = binding.scheduleDateLayout.getChildAt(i);
            ShowDateHolder holder = (ShowDateHolder) child.getTag();
            holder.binding.setSkin(skin);
        }
    }
    /**
     * The header's right action opens cinema search rather than reloading the list.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.openCinemaSearch();
        }
    };

    @Override
    public void isLogin(boolean bool) {
        String currentDateStr = DateUtil.dateFormat.format(new Date());
        // Both values are strings from the same DateUtil format, so tips hidden via hideLoginTips
        // stay hidden only while today's formatted date still matches.
        boolean isHideToday =  currentDateStr.equals(AppCache.getHideTipsDay());
        if (bool || isHideToday){
            layoutLoginTips.setVisibility(View.GONE);
            if(AppCache.isNeedRefreshCinemaShowList()){
                // The flag is cleared before reloading, so one refresh request causes one reload
                // even though this runs on every resume.
                AppCache.setNeedRefreshCinemaShowList(false);
                onClickRefreshBtn();
            }
        }else {
            layoutLoginTips.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_login)
    public void onLoginBtnClick() {
        presenter.login();
    }

    @OnClick(R.id.icon)
    public void hideLoginTips(View view) {
        ((View)view.getParent()).setVisibility(View.GONE);
        // Stores today's formatted date so that isLogin keeps the tip hidden on later resumes that
        // day.
        AppCache.setHideTipsDay(DateUtil.dateFormat.format(new Date()));
    }
    @Override
    public void initListener() {
        locationListener = new LocationListener() {

            @Override
            public void onSelectCityChange() {
            }

            @Override
            public void onLocationFail() {
                if (!toastShown) {
                    AppUtils.getInstance().showToast(SelectCinemaShowActivtiy.this, getResources().getString(R.string.location_fail_toast));
                    toastShown = true;
                }
            }
        };
        // The same instance is removed in onDestroy; keep the two calls paired so the manager
        // stops calling back into a destroyed screen.
        LocationListenerManager.getInstance().addListener(locationListener);
    }

    @Override
    public void initView() {
        tvLoginTip.setText(getText(R.string.cinema_show_list_login_tips));
        // The title is set only when a film was passed in.
        if (!AppUtils.getInstance().isEmpty(film)) {
            binding.setTitle(film.getFilmName());
        }
        initListener();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        presenter.loadCinemaList();
    }

    @OnItemClick(R.id.listview_cinema)
    public void onCinemaItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A row tap and a row's cinema button both end in the same presenter call with the row
        // position.
        presenter.onCinemaClick(position);
    }

    @Override
    public void onClickScheduleItemBtn(Object... objs) {
        presenter.onItemClick(objs);
    }

    @Override
    public void onClickCinemaItemBtn(int position) {
        presenter.onCinemaClick(position);
    }

    /**
     * Links one inflated date view to its position in the strip and routes its clicks back to the
     * activity.
     */
    static class ShowDateHolder  {

        private IDateListCallBack callback;
        public ItemShowDateBinding binding;

        @Setter
        private int index; //该对象所在最外层View的下标

        ShowDateHolder(ItemShowDateBinding binding, final IDateListCallBack callback) {
            this.callback = callback;
            this.binding = binding;
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read at click time, so setting it after the constructor still
                    // takes effect.
                    callback.onClickShowDateBtn(index);
                }
            });
        }
    }

    @Override
    public void initShowDateHSV(List<String> list) {
        // Clearing first makes a rebuild replace the strip: two calls with 7 dates leave 7 items,
        // not 14.
        binding.scheduleDateLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ItemShowDateBinding showDateBinding =  DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_show_date, null, false);
            View view = showDateBinding.getRoot();
            // Each item gets a fixed size from dimension resources; getDimension returns pixels as
            // a float, which the cast truncates.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.cinema_select_show_date_item_width), (int) getResources().getDimension(R.dimen.cinema_select_show_date_item_height)));
            ShowDateHolder showDateHolder = new ShowDateHolder(showDateBinding, this);
            showDateHolder.setIndex(i);
            // This tag is what reBindSkin and selectShowDateHSVItem later read back.
            view.setTag(showDateHolder);
            showDateBinding.setDate(list.get(i));
            // Items built before any skin is known are skinned later through reBindSkin.
            if (skin != null)
                showDateBinding.setSkin(skin);
            binding.scheduleDateLayout.addView(view);

        }
    }

    @Override
    public void onClickShowDateBtn(int index) {

        presenter.onDateSelected(index);
    }

    @Override
    public void selectShowDateHSVItem(int index) {
        SelectCinemaShowActivtiy.ShowDateHolder selectScheduleDateHolder;
        //改变选中状态
        selectScheduleDateHolder =  (SelectCinemaShowActivtiy.ShowDateHolder) binding.scheduleDateLayout.getChildAt(
                index).getTag();
        int childCount = binding.scheduleDateLayout.getChildCount();
        // Every item is reset before one is marked: with 5 dates and index 2, all five lose
        // selection and hide their line, then only item 2 is selected with its line visible.
        for (int i = 0; i < childCount; i++) {
            ShowDateHolder showDateHolder = (ShowDateHolder) binding.scheduleDateLayout.getChildAt(
                    i).getTag();
            showDateHolder.binding.line.setSelected(false);
            showDateHolder.binding.dateView.setSelected(false);
            showDateHolder.binding.line.setVisibility(View.INVISIBLE);
        }
        selectScheduleDateHolder.binding.line.setSelected(true);
        selectScheduleDateHolder.binding.dateView.setSelected(true);
        selectScheduleDateHolder.binding.line.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoadingDialog(String msg) {
        DialogManager.getInstance().showLoading(this, msg, false);
    }

    @Override
    public void cancelLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showTips(String msg) {
        AppUtils.getInstance().showToast(this, msg);
    }

    @Override
    public void showNoCinemaListData(Throwable e, boolean flag) {
        binding.cinemaListLayout.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // Appending an empty string turns a null message into the text "null" instead of failing.
        ifrErrorMessage.setText(e.getMessage() + "");
        // The flag decides whether the retry button is offered with this error.
        if (flag) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCinemaList() {
        binding.cinemaListLayout.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setCinemaData(List<CinemaVo> list) {
        // The first data set creates the adapter with this activity as both callbacks; later sets
        // reuse it and only refresh its data.
        if (cinemaAdapter == null) {
            cinemaAdapter = new SelectCinemaShowListAdapter(this, list, this, this);
            binding.cinemaListView.setAdapter(cinemaAdapter);
        } else {
            cinemaAdapter.refreshAdapter(list);
            cinemaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDateList() {
        binding.scheduleDateLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void loadData(boolean showLoadingDialog) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        // The bundle must hold "skipClassName"; it is resolved against this app's package and the
        // whole bundle, that key included, goes on as extras.
        intent.setClassName(this, bundle.getString("skipClassName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Unregisters the listener added in initListener.
        LocationListenerManager.getInstance().removeListener(locationListener);
        presenter.detachView(true);
    }

    @Override
    public void showError(Throwable e, boolean flag) {
        // Unlike showNoCinemaListData, this also hides the date strip and always shows the retry
        // button.
        binding.scheduleDateLayout.setVisibility(View.GONE);
        binding.cinemaListLayout.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(e.getMessage() + "");
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean showMask) {

    }
}
