/*
 * Backs a cinema schedule page: it loads one cinema's films, dates and show times, and exposes
 * them as observable fields and adapter modules for data binding. The constructor reads the film,
 * activity, date and cinema from the bundle or intent and calls loadData. loadData builds the
 * callbacks, click listeners and list modules, then sends the schedule request. The response flows
 * through onScheduleLoaded and parseScheduleList into the film, activity and tag lists. selectFilm
 * and the date and schedule click listeners then drive selectDate, updateScheduleTabs and
 * updatePrivileges, which all read the shared selectedFilm and selectedDateIndex. attach must run
 * before any listener that starts navigation, because those listeners use the stored context.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerel.watlas.base.WatlasContext;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.action.intent.IntentAction;
import com.quanonix.mvvm.adapter.BaseListViewAdapter;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.ActivitySelectIntent;
import com.quanonix.ticket.app.presenter.intent.SelectSeatParams;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardGiveIntent;
import com.quanonix.ticket.app.presenter.intent.builder.PrivilegeActivityIntent;
import com.quanonix.ticket.app.presenter.intent.SelectCinemaIntentBuilder;
import com.quanonix.ticket.app.presenter.policy.factory.MemberCardApplyLogicFactory;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferListVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DateSchedulesVo;
import com.quanonix.ticket.app.presenter.vModel.EmptyScanResultVo;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeTagVo;
import com.quanonix.ticket.app.presenter.vModel.RecommendCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleListVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.api.ScheduleApi;
import com.quanonix.ticket.biz.model.PrivilegeTagMo;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.requestMo.ScheduleRequestMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SchedulePageViewModel extends BaseViewModel {
    /**
     * Film id from the launch bundle; selectInitialFilm compares it case-insensitively against the
     * loaded films to pick the starting film.
     */
    private String filmId;
    /**
     * Activity id from the launch bundle, passed on unchanged to the seat selection screen in
     * onScheduleSelected.
     */
    private String activityId;
    /**
     * Requested date from the launch bundle; selectInitialDate reformats it to yyyy-MM-dd before
     * matching it against a film's dates.
     */
    private String date;
    /**
     * Texts supplied by the screen, looked up by integer key; the keys read here run from 118 to
     * 128.
     */
    private SparseArray<String> strings;
    private SparseArray<Class<? extends Activity>> activityClasses;
    /**
     * Weight that calcPrivilegeWeight adds for each schedule that has no privilege tags.
     */
    private int noPrivilegeWeight;
    /**
     * Weight that calcPrivilegeWeight adds for each schedule that has privilege tags.
     */
    private int privilegeWeight;
    private ScheduleApi scheduleService;
    /**
     * Tags each schedule request with this object's hash so destroy can cancel exactly the
     * requests this view model started.
     */
    private int requestTag = hashCode();

    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableField<String> loadingText = new ObservableField<>();
    public ObservableField<String> phoneError = new ObservableField<>();
    public ObservableField<IntentAction> dialAction = new ObservableField<>();
    public ObservableBoolean hasActivities = new ObservableBoolean(false);
    public ObservableBoolean showLoginTip = new ObservableBoolean(false);
    public ObservableBoolean showBindCard = new ObservableBoolean(false);
    /**
     * Evaluated once at construction: the flavor must allow binding a member card and the cache
     * must report that no card is held yet.
     */
    public ObservableBoolean memberCardVisible = new ObservableBoolean(AppGlobals.flavorConfig.memberCardbindable() && !AppCache.isHasMemberCard());
    public ObservableBoolean cardVisible = new ObservableBoolean(false);
    public ObservableBoolean privilegeVisible = new ObservableBoolean(false);
    public ObservableBoolean privilegeListVisible = new ObservableBoolean(false);
    public ObservableField<String> dateTip = new ObservableField<>();
    public ObservableBoolean moreVisible = new ObservableBoolean(false);
    public ObservableField<AdapterModule<ActivitySimpleVo>> activityList = new ObservableField<>();
    public ObservableField<AdapterModule<CinemaFilmVo>> filmList = new ObservableField<>();
    public ObservableField<AdapterModule<DateSchedulesVo>> dateList = new ObservableField<>();
    public ObservableField<AdapterModule<ScheduleVo>> scheduleList = new ObservableField<>();
    public ObservableField<CinemaVo> cinema = new ObservableField<>();

    /**
     * Starts at -100, a value flipSelectedIndex never produces, because it only alternates between
     * 0 and -1. The first date selection is therefore always reported as a change.
     */
    public ObservableInt selectedIndex = new ObservableInt(-100);
    public ObservableField<CinemaFilmVo> selectedFilm = new ObservableField<>();
    public ObservableField<Object> emptyState = new ObservableField<>();

    public ObservableInt privilegeCount = new ObservableInt();
    public ObservableInt filmIndex = new ObservableInt();

    public ObservableField<AdapterModule<String>> tagList = new ObservableField<>();
    public ObservableBoolean tagVisible = new ObservableBoolean(true);

    public ObservableField<LoadingStateViewModel> messageDialog = new ObservableField<>();
    public ObservableBoolean privilegeTagsVisible = new ObservableBoolean(false);
    public ObservableField<String> privilegeTagText = new ObservableField<>();
    public ObservableField<String> privilegeCountText = new ObservableField<>();
    public ObservableBoolean recommendCardVisible = new ObservableBoolean();
    public ObservableField<String> recommendCardMsg = new ObservableField<>();
    public ObservableField<RecommendCardInfoVo> recommendCard = new ObservableField<>();

    /**
     * Index into the selected film's date list. Date clicks, selectInitialDate and
     * selectNextAvailableDate change it; selectFilm does not reset it.
     */
    private int selectedDateIndex = 0;
    /**
     * Toggle behind selectedIndex; each flip moves it between 0 and -1.
     */
    private int invertedIndex = 0;
    /**
     * Index of the selected film in filmList, or -1 before any film is chosen.
     */
    private int selectedFilmIndex = -1;
    /**
     * State shown once films have loaded: no button, set as the page state on a successful load.
     */
    private final LoadingStateViewModel defaultDialog = new LoadingStateViewModel();

    /**
     * Height of one privilege list row: the pixel value dp2px returns for 44.
     * adjustPrivilegeListHeight and getMoreText use twice this as the collapse limit.
     */
    int listItemHeight = AppUtils.getInstance().dp2px(44, TicketBaseApplication.getInstance());
    /**
     * True when today's date, formatted with DateUtil.dateFormat, equals the stored hide-tips day.
     * It is computed once per instance, so a dismissal made later does not change it.
     */
    boolean isToday = DateUtil.dateFormat.format(new Date()).equals(AppCache.getHideTipsDay());
    public SwitchLayoutCallBack switchLayoutCallBack;
    /**
     * Earliest-sale cutoff copied from the latest response; the schedule click listener compares
     * each show time against it.
     */
    private long beforeSoldTime;

    private LoginResultListener loginResultListener;
    private DefaultMtopResultListener<ScheduleListMo> scheduleListCallback;

    private BaseListViewAdapter<PrivilegeTagVo, Skin> privilegeAdapter;
    private AdapterModule privilegeListModule;
    /**
     * Rebuilt in place by updatePrivileges, and copied into the privilege adapter by
     * getPrivilegeAdapter.
     */
    private List<PrivilegeTagVo> privilegeTags ;
    private RecyclerView recyclerView;
    public View.OnClickListener cinemaClickListener;
    public View.OnClickListener loginClickListener;
    public View.OnClickListener bookingClickListener;
    public View.OnClickListener phoneClickListener;
    public View.OnClickListener dialCinemaClickListener;
    public View.OnClickListener favoriteClickListener;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The screen that opens the next screens and gives the texts; held from attach until destroy. */
    private Context context;

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        this.context = activity;
    }

    /** The page's loading, error and empty state, for the binding's state view. */
    public ObservableField<LoadingStateViewModel> getPageState() {
        return messageDialog;
    }

    /**
     * Uses the saved bundle when there is one, otherwise the intent's extras. The cinema comes
     * from the bundle's "selectCinema" entry, then from AppCache. When both bundle and extras are
     * null, the cinema is still taken from AppCache, but the film, activity and date stay null.
     * The constructor ends with loadData, so a request may already be in flight before attach sets
     * the context.
     */
    public SchedulePageViewModel(Bundle bundle, Intent intent, SparseArray<Class<? extends Activity>> activityClasses,
        SparseArray<String> strings, int noPrivilegeWeight, int privilegeWeight) {
        // A null saved bundle means a fresh launch, so the intent extras carry the arguments.
        if (bundle == null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            filmId = bundle.getString("filmId");
            activityId = bundle.getString("activityId");
            date = bundle.getString("date");
            // Only this bundle path prepares the cinema's special offer list; the AppCache
            // fallback at 179 skips initCinemaSpecialOfferList.
            CinemaVo vo = (CinemaVo)bundle.getSerializable("selectCinema");
            if (vo == null) {
                vo = AppCache.getCinemaVo();
            }
            cinema.set(vo);
            if (null != cinema.get()) {
                cinema.get().initCinemaSpecialOfferList();
            }

        }

        if (cinema.get() == null) {
            cinema.set(AppCache.getCinemaVo());
        }
        defaultDialog.setShowButton(false);
        this.strings = strings;
        this.activityClasses = activityClasses;

        this.noPrivilegeWeight = noPrivilegeWeight;
        this.privilegeWeight = privilegeWeight;

        // The service name doubles as the lookup key; every request and the cancel in destroy go
        // through this instance.
        scheduleService = ShawshankServiceManager.getSafeShawshankService(ScheduleApi.class.getName(),ScheduleApi.class.getName());
        loadData();
    }

    /**
     * The order matters. requestSchedules passes scheduleListCallback, so the callbacks are
     * created first. The response handlers write into the adapter modules, so initActivityLists
     * must run before the request goes out.
     */
    public void loadData() {
        initCallbacks();
        initClickListeners();
        initActivityLists();
        requestSchedules();
    }

    private void initCallbacks() {
        // After a successful login, both cinema lists are flagged for refresh, the login tip is
        // recomputed and the schedules are requested again. Cancel and failure leave the page
        // unchanged.
        loginResultListener = new LoginResultListener() {
            @Override
            public void onLoginSuccess() {
                AppCache.setNeedRefreshCinemaShowList(true);
                AppCache.setNeedRefreshMainCinemaList(true);
                showLoginTip.set(!LoginManager.getInstance().hasSessionToken() && !isToday);
                requestSchedules();
            }

            @Override
            public void onLoginCancel() {
            }

            @Override
            public void onLoginFail() {
            }
        };

        scheduleListCallback = new DefaultMtopResultListener<ScheduleListMo>() {
            @Override
            public void onPreExecute() {
                // Shows the text at key 118 while the request runs; both success and failure clear
                // the loading flag again.
                loadingText.set(strings.get(118));
                loading.set(true);
            }

            @Override
            public void onSuccess(ScheduleListMo scheduleListMo) {
                handleScheduleList(scheduleListMo);
            }

            public void handleScheduleList(ScheduleListMo scheduleListMo) {
                loading.set(false);
                onScheduleLoaded(scheduleListMo);
            }

            @Override
            public void onFail(int requestType, int code, String msg) {
                // Lets the base listener handle the failure first, then builds an error state with
                // a button. When the service gives no message, the text at key 119 is used.
                super.onFail(requestType, code, msg);
                loading.set(false);
                LoadingStateViewModel stateViewModel = new LoadingStateViewModel();
                stateViewModel.setTitle(msg == null ? strings.get(119) : msg);
                stateViewModel.setShowButton(true);
                messageDialog.set(stateViewModel);
            }
        };
    }

    private void initClickListeners() {
        cinemaClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSchedules();
            }
        };
        // Its left action retries the schedule request; it is passed into the error view built by
        // showNoScheduleState.
        switchLayoutCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                requestSchedules();
            }

            @Override
            public void onClickRight() {
            }
        };
        loginClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().refreshSession(true, loginResultListener);
            }
        };
        favoriteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectFactory.newCinemaListNavigator().start(context);
            }
        };
        bookingClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the buy-card screen with the apply-logic class name from
                // MemberCardApplyLogicFactory and the current cinema.
                ObjectFactory.newBuyCardNavigator().params(MemberCardGiveIntent.create()
                    .setGiveMemberCardApplyLogicName(
                        MemberCardApplyLogicFactory.memberCardApplyLogicClassName)
                    .setSelectCinema(cinema.get())).start(context);
            }
        };
        phoneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cinema or an empty phone number, an error text is shown instead of
                // dialing.
                if (cinema.get() == null || AppUtils.getInstance().isEmpty(
                    cinema.get().getPhone())) {
                    // ObservableField only notifies when the value changes. Clearing it first
                    // makes the same error text fire again on every click.
                    phoneError.set(null);
                    phoneError.set(strings.get(120));
                } else {
                    // Hands the binding a dial intent with a tel: URI; ACTION_DIAL opens the
                    // dialer with the number filled in and does not place the call.
                    dialAction.set(new IntentAction(Intent.ACTION_DIAL, Uri.parse("tel:" + cinema.get().getPhone())));
                }
            }
        };

        dialCinemaClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both a cinema and a non-empty cinema name; otherwise the click
                // does nothing.
                if (!AppUtils.getInstance().isEmpty(cinema.get())
                        && !AppUtils.getInstance().isEmpty(cinema.get().getName())) {
                    ObjectFactory.newScheduleNavigator().params(SelectCinemaIntentBuilder.create()
                                    .setSelectCinema(cinema.get())).start(context);
                }
            }
        };
    }

    /**
     * Creates the modules for activities, films, dates, schedules and tags, each with its item and
     * position binding variables. The date module's click goes to selectDate. The schedule
     * module's click goes to the seat flow.
     */
    private void initActivityLists() {

        AdapterModule<ActivitySimpleVo> activityModule = new AdapterModule<>(null, BR.activitySimpleVo,
            BR.activityPosition);
        activityModule.setClickListeners(createActivityClickListeners());

        activityList = new ObservableField<>(activityModule);

        filmList = new ObservableField<>(
            new AdapterModule<CinemaFilmVo>(null, BR.film));

        AdapterModule<DateSchedulesVo> dateModule = new AdapterModule<>(null, BR.scheduleDate,
            BR.position, true);
        dateModule.setClickListeners(createFilmClickListeners());
        dateList = new ObservableField<>(dateModule);

        AdapterModule<ScheduleVo> scheduleModule = new AdapterModule<>(null, BR.schedule,
            BR.position);
        scheduleModule.setClickListeners(createScheduleClickListeners());
        scheduleList = new ObservableField<>(scheduleModule);

        AdapterModule<String> m = new AdapterModule<>(null, BR.specialVo, BR.specialPosition);
        tagList.set(m);
    }

    /**
     * Without a cinema or its link id nothing is sent: the page shows the text at key 125 with a
     * button. Otherwise the query is tagged with requestTag and answered through
     * scheduleListCallback.
     */
    public void requestSchedules() {
        if (AppUtils.getInstance().isEmpty(cinema.get()) ||
            AppUtils.getInstance().isEmpty(cinema.get().getCinemaLinkId())) {
            LoadingStateViewModel st = new LoadingStateViewModel();
            st.setTitle(strings.get(125));
            st.setShowButton(true);
            messageDialog.set(st);
            return;
        }

        ScheduleRequestMo scheduleRequestMo = new ScheduleRequestMo(cinema.get().getCinemaLinkId());
        scheduleService.queryScheduleList(requestTag,scheduleRequestMo, scheduleListCallback);
    }

    private SparseArray<OnClickListener> createActivityClickListeners() {
        SparseArray<OnClickListener> listeners = new SparseArray<>();

        listeners.append(BR.onItemClick,
            new OnClickListener() {
                @Override
                public void onClick(int position) {
                    // The position indexes activityList's current data; an empty list ignores the
                    // click.
                    if (!AppUtils.getInstance().isEmpty(activityList.get().data)) {
                        ObjectFactory.newScheduleNavigator().params(ActivitySelectIntent.of()
                            .setSelectCinema(cinema.get())
                            .setSelectActivity(activityList.get().data.get(position)))
                            .start(context);
                    }
                }
            });
        return listeners;
    }

    /**
     * Attached to the date module in initActivityLists: a date click stores its position as the
     * selected date and refreshes everything that depends on it.
     */
    private SparseArray<OnClickListener> createFilmClickListeners() {
        SparseArray<OnClickListener> listeners = new SparseArray<>();
        listeners.append(BR.onShowDateClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                selectedDateIndex = position;
                selectDate(selectedDateIndex);
            }
        });

        return listeners;
    }

    /**
     * Takes the film at the given index of filmList; the index must be within range. When the film
     * has dates, the requested initial date is applied, the date list is rebuilt, and the
     * schedules and privileges are refreshed. A film with no dates shows the text at key 123 and
     * hides the "more" control, the privilege block and the privilege list.
     */
    public void  selectFilm(int filmIndex) {
        selectedFilmIndex = filmIndex;
        selectedFilm.set(filmList.get().data.get(selectedFilmIndex));
        dateList.get().data.clear();

        if (!AppUtils.getInstance().isEmpty(selectedFilm.get().getDateSchedulesVoList())) {
            privilegeVisible.set(true);
            // Runs before markSelectedDate so that the flag lands on the requested date when it is
            // found; otherwise the previous selectedDateIndex is kept.
            selectInitialDate();
            markSelectedDate(selectedFilm.get().getDateSchedulesVoList(), selectedDateIndex);
            dateList.get().data.addAll(selectedFilm.get().getDateSchedulesVoList());
            updateScheduleTabs();
            updatePrivileges();
        } else {
            privilegeVisible.set(false);
            dateTip.set(strings.get(123));
            moreVisible.set(false);
            privilegeListVisible.set(false);
        }
    }

    /**
     * Expects selectedDateIndex to already hold dateIndex. updateScheduleTabs and updatePrivileges
     * read the field, not the argument.
     */
    private void selectDate(int dateIndex) {
        markSelectedDate(dateList.get().data, dateIndex);
        updateScheduleTabs();
        checkSchedules();
        updatePrivileges();
    }

    private void checkSchedules() {
        if (isDateInvalid(selectedDateIndex)) {
            return;
        }
        List<ScheduleVo> scheduleList =
            selectedFilm.get().getDateSchedulesVoList().get(selectedDateIndex).getScheduleVoList();
    }

    /**
     * Reads the privilege tags of the selected date. With tags, the first tag's text and the count
     * are shown, and privilegeTags is rebuilt. Without tags, both texts are blanked and the list
     * is emptied.
     */
    private void updatePrivileges(){
        if(isDateInvalid(selectedDateIndex)){
            return;
        }
        List<PrivilegeTagMo> tagMos = selectedFilm.get().getDateSchedulesVoList().get(selectedDateIndex).getPrivilegeTags();
        final boolean hasPrivilege = !AppUtils.getInstance().isEmpty(tagMos);
        privilegeTagsVisible.set(hasPrivilege);
        if(hasPrivilege){
            privilegeTagText.set(tagMos.get(0).tag);
            privilegeCountText.set(String.format(TicketApplication.getStr(R.string.privilege_count_desc), tagMos.size()));
            if(privilegeTags == null){
                privilegeTags = new ArrayList<PrivilegeTagVo>();
            }else{
                privilegeTags.clear();
            }
            // The counter marks only the final entry as last: with three tags, idx reaches 1, 2, 3
            // and only the third gets setIsLast(true).
            int idx = 0;
            for(PrivilegeTagMo mo : tagMos){
                PrivilegeTagVo svo = new PrivilegeTagVo(mo);
                privilegeTags.add(svo);
                idx ++ ;
                svo.setIsLast(idx == tagMos.size());
            }
        }else{
            privilegeTagText.set("");
            privilegeCountText.set("");
            if(privilegeTags != null){
                privilegeTags.clear();
            }
        }
    }

    // Inverts the stored value so the observable always receives a new value
    private void flipSelectedIndex(){
        // Worked example: 0 ^ 0xffffffff is -1, and -1 ^ 0xffffffff is 0 again.
        invertedIndex ^= 0xffffffff;
        selectedIndex.set(invertedIndex);
    }

    /**
     * Sets the selected flag on exactly one entry; an out-of-range index clears all of them. It
     * then flips selectedIndex so bindings redraw the list.
     */
    private void markSelectedDate(List<DateSchedulesVo> dateList, int dateIndex){
        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).selected = dateIndex == i;
        }
        flipSelectedIndex();
    }

    private SparseArray<OnClickListener> createScheduleClickListeners() {
        SparseArray<OnClickListener> listeners = new SparseArray<>();
        listeners.append(BR.onItemClick,
            new OnClickListener() {
                @Override
                public void onClick(int position) {
                    // Ignores clicks on a missing row or on a schedule without a show time.
                    if (isScheduleInvalid(position)) {
                        return;
                    }
                    ScheduleVo scheduleVo = scheduleList.get().data.get(
                        position);
                    if (AppUtils.getInstance().isEmpty(scheduleVo.getShowTime())) {
                        return;
                    }
                    // A show time that DateUtil.isBefore reports against the response's
                    // beforeSoldTime, or one that has already passed, opens the no-schedule view
                    // instead of seat selection.
                    if (DateUtil.isBefore(scheduleVo.getShowTime(), beforeSoldTime)
                        || DateUtil.isExpired(scheduleVo.getShowTime())) {
                        showNoScheduleState();
                        return;
                    }
                    onScheduleSelected(scheduleVo);
                }
            });

        return listeners;
    }

    /**
     * True for an empty schedule list, a position at or past its end, or a null entry at that
     * position.
     */
    private boolean isScheduleInvalid(int position) {
        return AppUtils.getInstance().isEmpty(scheduleList.get().data) ||
            scheduleList.get().data.size() <= position ||
            AppUtils.getInstance().isEmpty(
                scheduleList.get().data.get(position));
    }

    /**
     * Replaces the schedule list with the selected date's filtered schedules and recomputes
     * privilegeCount from them. When nothing remains, dateTip explains why and moreVisible reports
     * whether a later date still has shows.
     */
    private void updateScheduleTabs() {
        if (isDateInvalid(selectedDateIndex)) {
            dateTip.set(strings.get(123));
            moreVisible.set(false);
            privilegeListVisible.set(false);
            return;
        }

        DateSchedulesVo scheduleVo = selectedFilm.get().getDateSchedulesVoList()
            .get(selectedDateIndex);
        scheduleList.get().data.clear();
        scheduleList.get().data.addAll(scheduleVo.filterScheduleVo(scheduleVo.getScheduleVoList()));
        privilegeCount.set(calcPrivilegeWeight(scheduleList.get().data));
        boolean showList = !AppUtils.getInstance().isEmpty(scheduleList.get().data);

        if (!showList) {
            // The date tag picks the empty text. A tag equal, ignoring case, to the text at key
            // 128 gives key 121. Any other tag is formatted into key 124. No tag at all gives key
            // 122.
            if (!AppUtils.getInstance().isEmpty(scheduleVo.getDateTag())) {
                if (strings.get(128)
                    .equalsIgnoreCase(scheduleVo.getDateTag())) {
                    dateTip.set(strings.get(121));
                } else {
                    dateTip.set(String.format(strings.get(124), scheduleVo.getDateTag()));
                }
            } else {
                dateTip.set(strings.get(122));
            }

            moreVisible.set(hasMoreAvailableDates());
        }
        privilegeListVisible.set(showList);
    }

    /**
     * True when no film is selected, the film has no dates, the index is at or past the end of its
     * dates, or the date entry is null. Every date-indexed read in this class checks it first.
     */
    private boolean isDateInvalid(int position) {
        return selectedFilm.get() == null || AppUtils.getInstance().isEmpty(
            selectedFilm.get().getDateSchedulesVoList())
            || selectedFilm.get().getDateSchedulesVoList().size() <= position
            || AppUtils.getInstance().isEmpty(
            selectedFilm.get().getDateSchedulesVoList().get(
                position));
    }

    /**
     * Looks only at dates after the selected one. For example, with selectedDateIndex 0 and three
     * dates where only the third has an unexpired show, it returns true.
     */
    private boolean hasMoreAvailableDates() {
        if (AppUtils.getInstance().isEmpty(selectedFilm.get()) ||
            AppUtils.getInstance().isEmpty(selectedFilm.get().getDateSchedulesVoList())) {
            return false;
        }

        for (int i = selectedDateIndex + 1; i < selectedFilm.get().getDateSchedulesVoList().size();
            i++) {
            if (hasAvailableSchedule(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A date counts as available when any of its raw, unfiltered schedules has a non-empty show
     * time that DateUtil.isExpired does not report as passed.
     */
    private boolean hasAvailableSchedule(int position) {
        if (!isDateInvalid(position)) {
            List<ScheduleVo> scheduleVos = selectedFilm
                .get()
                .getDateSchedulesVoList()
                .get(position)
                .getScheduleVoList();
            if (!AppUtils.getInstance().isEmpty(scheduleVos)) {
                for (ScheduleVo item : scheduleVos) {
                    if (!AppUtils.getInstance().isEmpty(item.getShowTime()) &&
                        !DateUtil.isExpired(item.getShowTime())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Parses first, because the film list filled by parseScheduleList decides between success and
     * error. On success, the default state is shown and the login and bind prompts are recomputed.
     * With no films, the text at key 125 is shown with the network error image.
     */
    private void onScheduleLoaded(ScheduleListMo scheduleListMo) {
        ScheduleListVo listVo = parseScheduleList(scheduleListMo);

        if (!AppUtils.getInstance().isEmpty(filmList.get().data)) {
            messageDialog.set(defaultDialog);
            updateLoginState(listVo.isBindCard(), cinema.get() != null ? cinema.get().canApply() : false);
        } else {
            LoadingStateViewModel stateViewModel = new LoadingStateViewModel();
            ViewStateApplier.applyState(stateViewModel, strings.get(125), true, true,
                R.mipmap.net_work_error);
            messageDialog.set(stateViewModel);
        }
    }

    /**
     * Writes every section of the response into the bound fields. It calls cinema.get() without a
     * null check, which requestSchedules makes safe by sending nothing when the cinema is absent.
     */
    private ScheduleListVo parseScheduleList(ScheduleListMo scheduleListMo) {
        ScheduleListVo listVo = new ScheduleListVo(scheduleListMo);
        cinema.get().setCinemaSpecialOfferListVo(new CinemaSpecialOfferListVo(listVo.getCinemaSpecialOfferList()));
        // The tag list is always reset to the single entry "WIFI", whatever the response holds.
        List<String> tags = new ArrayList<>();
        tags.add("WIFI");
        this.setTags(tags);
        // When the response has no recommend card, the previous card fields stay as they were.
        if (null != listVo.getRecommendCardInfo()) {
            recommendCardVisible.set(!AppUtils.getInstance().isEmpty(
                listVo.getRecommendCardInfo().getRecommendCardScheduleMsg()));
            recommendCardMsg.set(listVo.getRecommendCardInfo().getRecommendCardScheduleMsg());
            recommendCard.set(listVo.getRecommendCardInfo());
        }
        hasActivities.set(!AppUtils.getInstance().isEmpty(listVo.getCinemaActivityVoList()));
        if (!AppUtils.getInstance().isEmpty(
            listVo.getCinemaActivityVoList())) {
            activityList.get().data.clear();
            activityList.get().data.addAll(listVo.getCinemaActivityVoList());
            // These three properties are computed elsewhere from the activity list, so they are
            // refreshed after it changes.
            notifyPropertyChanged(BR.moreVisibility);
            notifyPropertyChanged(BR.activityUpperMarginShow);
            notifyPropertyChanged(BR.activityLowerMarginShow);
        }

        beforeSoldTime = listVo.getBeforeSoldTime();
        // An empty film list in the response keeps the films from the previous load, and
        // onScheduleLoaded then sees those films.
        if (!AppUtils.getInstance().isEmpty(
            listVo.getCinemaFilmVoList())) {
            filmList.get().data.clear();
            filmList.get().data.addAll(listVo.getCinemaFilmVoList());
        }

        selectInitialFilm(listVo.getCinemaFilmVoList());

        return listVo;
    }

    /**
     * Null or empty input leaves the current tags in place; visibility follows whatever the list
     * holds afterwards.
     */
    public void setTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            tagList.get().data.clear();
            tagList.get().data.addAll(tags);
        }
        if (tagList.get().data != null && tagList.get().data.size() > 0) {
            tagVisible.set(true);
        } else {
            tagVisible.set(false);
        }
    }

    /**
     * Stops at the first film whose id matches, and records the index in both filmIndex and
     * selectedFilmIndex. It does not call selectFilm. Without a requested film id, or when no film
     * matches, the indices stay as they were.
     */
    private void selectInitialFilm(List<CinemaFilmVo> films) {
        if (AppUtils.getInstance().isEmpty(films) ||
            AppUtils.getInstance().isEmpty(filmId)) {
            return;
        }

        for (int i = 0; i < films.size(); i++) {
            CinemaFilmVo film = films.get(i);
            if (AppUtils.getInstance().isEmpty(film.getFilmId())) {
                continue;
            }

            if (filmId.equalsIgnoreCase(film.getFilmId())) {
                filmIndex.set(i);
                selectedFilmIndex = i;
                break;
            }
        }
    }

    /**
     * Needs the requested date and a valid selected film that has dates; otherwise
     * selectedDateIndex stays unchanged.
     */
    private void selectInitialDate() {
        if (AppUtils.getInstance().isEmpty(date) ||
            AppUtils.getInstance().isEmpty(filmList.get().data) ||
            filmList.get().data.size() <= selectedFilmIndex ||
            AppUtils.getInstance().isEmpty(filmList.get().data.get(selectedFilmIndex)) ||
            AppUtils
                .getInstance()
                .isEmpty(filmList.get().data.get(selectedFilmIndex).getDateSchedulesVoList())) {
            return;
        }

        List<DateSchedulesVo> dates = filmList.get().data.get(selectedFilmIndex).getDateSchedulesVoList();
        // Both sides are reformatted to yyyy-MM-dd, so only the calendar day is compared. A date
        // that cannot be formatted leaves the selection as it is.
        String targetDate = DateUtil.formatDate(date, "yyyy-MM-dd");
        if (AppUtils.getInstance().isEmpty(targetDate)) {
            return;
        }

        for (int i = 0; i < dates.size(); i++) {
            DateSchedulesVo day = dates.get(i);
            if (!AppUtils.getInstance().isEmpty(day) &&
                targetDate.equalsIgnoreCase(DateUtil.formatDate(day.getDate(), "yyyy-MM-dd"))) {
                selectedDateIndex = i;
                break;
            }
        }
    }

    private void updateLoginState(boolean isBindCard, boolean canApply) {
        // showBindCard is set first because the next two lines read it. The bind prompt needs a
        // session, no bound card and tips not hidden today. The login tip needs no session, no
        // bind prompt and tips not hidden today.
        showBindCard.set(LoginManager.getInstance().hasSessionToken() && !isBindCard && !isToday);
        cardVisible.set(showBindCard.get() && canApply && !isToday);
        showLoginTip.set(!LoginManager.getInstance().hasSessionToken() && !showBindCard.get() && !isToday);
    }

    private void showNoScheduleState() {
        emptyState.set(new ErrorViewModel(strings.get(126),
            strings.get(127), null, switchLayoutCallBack));
    }

    /**
     * Requires a valid selected date and a film name. The film's name and id are copied onto the
     * schedule before it is handed to seat selection, together with the cinema and activityId.
     */
    private void onScheduleSelected(ScheduleVo scheduleVo) {
        if (isDateInvalid(selectedDateIndex) ||
            AppUtils.getInstance().isEmpty(selectedFilm.get().getFilmName())) {
            return;
        }
        scheduleVo.setFilmName(selectedFilm.get().getFilmName());
        scheduleVo.setFilmId(selectedFilm.get().getFilmId());
        // Clears the schedule's spannable text before the schedule goes into the seat selection
        // parameters.
        scheduleVo.clearSpannableString();
        ObjectFactory.newSelectSeatNavigator().params(SelectSeatParams.create()
            .setSelectCinema(cinema.get())
            .setActivityId(activityId)
            .setSchedule(scheduleVo)).start(context);
    }

    public String getCinemaName() {
        if (cinema.get() != null) {
            return cinema.get().getName();
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one refresh signal causes exactly one reload.
        if (AppCache.isNeedRefreshFilmShow()) {
            AppCache.setNeedRefreshFilmShow(false);
            requestSchedules();
        }
        // Passes the inverse of the current bind prompt as isBindCard, so the prompt is recomputed
        // from login state and isToday on every resume.
        updateLoginState(!showBindCard.get(), cinema.get() != null ? cinema.get().canApply() : false);
    }

    /**
     * Moves to the first later date with an unexpired show. If none is found, the index stays.
     * selectDate runs in both cases, so the lists are refreshed either way.
     */
    public void selectNextAvailableDate() {
        if (!AppUtils.getInstance()
            .isEmpty(selectedFilm) && !AppUtils.getInstance()
            .isEmpty(selectedFilm.get().getDateSchedulesVoList())) {
            for (int i = selectedDateIndex + 1; i < selectedFilm.get().getDateSchedulesVoList().size();
                i++) {
                if (hasAvailableSchedule(i)) {
                    selectedDateIndex = i;
                    break;
                }
            }
            selectDate(selectedDateIndex);
        }
    }

    public void openCinemaDetail() {
        ObjectFactory.newSelectGoodsNavigator().params(GoodSelectIntent.create()
            .setSelectCinema(cinema.get())).start(context);
    }

    /**
     * Does nothing until a response has supplied a card. Otherwise it builds the card rule page
     * URL from the rule id, the cinema link id and the "SCHEDULE_PAGE" source, and opens it
     * through the "watlas" navigator's "h5" target with a title.
     */
    public void openRecommendCard() {
        RecommendCardInfoVo cardInfo = recommendCard.get();
        if (null != cardInfo) {
            String cardRuleUrl = H5UrlBuilder.getCardRuleWithApplyUrl(String
                .valueOf(
                    cardInfo.getRecommendCardRuleId()),
                cardInfo.getCinemaLinkId(),
                "SCHEDULE_PAGE");

            HashMap<String, String> params = new HashMap<>();
            params.put("url", cardRuleUrl);
            params.put("title", TicketApplication.getStr(R.string.card_detail_title));
            WatlasContext.getNavigatorService()
                .navigatorTo("watlas", "h5", params);
        }
    }

    public boolean isCinemaGoodable() {
        if (cinema.get() == null) return false;
        return cinema.get().isGoodable();
    }

    @Bindable
    public int getPrivilegeListVisibility() {
        // Visible only when there are more than two activities and the flavor's privilege list
        // direction is 1.
        if(activityList.get()!=null&&activityList.get().data.size()>2&&
           AppGlobals.flavorConfig.privilegeListDirectionInSchedulePage()== 1){
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Toggles the list between two rows and all rows. When it is taller than two rows, it
     * collapses to two. Otherwise it grows to one row per activity. For example, with a 132-pixel
     * row and 5 activities, a collapsed list of at most 264 grows to 660, and the next call
     * collapses it to 264 again. It needs setRecyclerView to have been called.
     */
    public void adjustPrivilegeListHeight(){
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if(layoutParams.height >listItemHeight*2){
            layoutParams.height = listItemHeight*2;
        }else{
            layoutParams.height = activityList.get().data.size()* listItemHeight;
        }
        recyclerView.setLayoutParams(layoutParams);
        // The label wording depends on the new height, so getMoreText is re-read after the change.
        notifyPropertyChanged(BR.moreLabel);
    }

    @Bindable
    public boolean isPrivilegeVisible(){
        // Shown only for the direction-0 layout, when the cinema sells goods and has activities.
        if(isCinemaGoodable() && hasActivities.get()
                && AppGlobals.flavorConfig.privilegeListDirectionInSchedulePage()==0){
            return true;
        }
        return false;
    }
    @Bindable
    public boolean isPrivilegeListShown() {
        return hasActivities.get()&&AppGlobals.flavorConfig.privilegeListDirectionInSchedulePage()==0;
    }

    public boolean shouldShowPrivilegeTip(){
        // True only for the direction-1 layout when the cinema does not sell goods.
        if(!isCinemaGoodable()&& AppGlobals.flavorConfig.privilegeListDirectionInSchedulePage()== 1){
            return true;
        }
        return false;
    }

    @Bindable
    public String getMoreText(){
        // Uses the same two-row limit as adjustPrivilegeListHeight. It needs the recycler view to
        // have been set and the context to still be attached.
        if(recyclerView.getLayoutParams().height > listItemHeight*2){
            return context.getString(R.string.more_privilege_up);
        }else{
            return context.getString(R.string.more_privilege_down);
        }
    }



    @Override
    public void destroy() {
        // Cancels the in-flight request first, so its callback does not reach a view model whose
        // context has been cleared.
        scheduleService.cancel(requestTag);
        activityList.get().setClickListeners(null);
        filmList.get().setClickListeners(null);
        dateList.get().setClickListeners(null);
        scheduleList.get().setClickListeners(null);
        cinemaClickListener=null;
        loginClickListener=null;
        phoneClickListener=null;
        dialCinemaClickListener=null;
        favoriteClickListener=null;
        context=null;
        // Replaces any error state with an empty result object before the base class is destroyed.
        emptyState.set(new EmptyScanResultVo());
        super.destroy();

    }

    /**
     * Sums one weight per schedule. For example, with noPrivilegeWeight 1 and privilegeWeight 3,
     * three schedules of which one has tags give 1 + 1 + 3 = 5. A null or empty list gives -1.
     */
    public int calcPrivilegeWeight(List<ScheduleVo> list) {
        if(!AppUtils.getInstance().isEmpty(list)){
            int sum=0;
            for(ScheduleVo vo : list){
                sum +=(AppUtils.getInstance().isEmpty(vo.privilegeTagSimpleVoList)?noPrivilegeWeight:privilegeWeight);
            }
            return sum;
        }
        return -1;
    }

    public void dismissLoginTip() {
        showLoginTip.set(false);
        // Storing today's date as the hide-tips day keeps the tips hidden for the rest of the day
        // in view models created later, through isToday.
        AppCache.setHideTipsDay(DateUtil.dateFormat.format(new Date()));
    }

    public void dismissBindCard() {
        showBindCard.set(false);
        AppCache.setHideTipsDay(DateUtil.dateFormat.format(new Date()));
    }

    /**
     * The first call builds the adapter and one module over privilegeTags. Later calls copy the
     * current privilegeTags into that module and notify the adapter. The context is used only on
     * the first call.
     */
    public BaseListViewAdapter<PrivilegeTagVo, Skin> getPrivilegeAdapter(Context context) {
        if (privilegeAdapter == null) {
            privilegeAdapter = new BaseListViewAdapter<>(context, R.layout.listitem_schedule_privilege);
            privilegeListModule = new AdapterModule<>(privilegeTags, BR.item,
                    BR.position, true);
            privilegeListModule.setClickListeners(createPrivilegeClickListeners());
            privilegeAdapter.addAdapterMoudle(privilegeListModule);

        } else {
            privilegeListModule.data.clear();
            privilegeListModule.data.addAll(privilegeTags);
            privilegeAdapter.notifyDataSetChanged();
        }

        return privilegeAdapter;
    }

    private SparseArray<OnClickListener> createPrivilegeClickListeners() {
        SparseArray<OnClickListener> listeners = new SparseArray<>();
        listeners.append(BR.onPrivilegeItem,
                new OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        if(cinema == null || cinema.get() == null) return;
                        // The position indexes privilegeTags. The click opens the activity detail
                        // screen with that tag's activity id and the cinema's link id, and is
                        // ignored when there is no cinema.
                        PrivilegeTagVo privilegeTagVo = privilegeTags.get(position);
                        ObjectFactory.newActivityDetailNavigator().params(PrivilegeActivityIntent.create().setActivityId(privilegeTagVo.getActivityId())
                                .setCinemaLinkId(cinema.get().getCinemaLinkId()))
                                .start(context);
                    }
                });
        return listeners;
    }

}
