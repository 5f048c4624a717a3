/*
 * Lists the cinemas that show one film in one city, grouped by show date. initView gets the cinema
 * service, resolves the tip strings and calls loadCinemaList. That method requests shows for
 * cityId, the film's id and startDate/endDate. Each cached or fresh result goes through
 * showCinemas, which rebuilds cinemaListVo, resets to the first date, and fills the date strip and
 * the district-grouped cinema list. selectedDateIndex ties the date strip to
 * cinemaListVo.cinemaVoLists and dateList, so date, cinema and schedule taps all read the
 * currently selected date. Taps lead to the seat page, the per-cinema show list or cinema search,
 * and a login success reloads the list.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.impl.BaseCinemaShowPresenter;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.policy.factory.FilmListLogicFactory;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaListByFilmIdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.SearchCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.requestMo.CinemaShowRequestMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一场电影的上线影院,显示在对应的时间列表上
 */
public class CinemaShowListPresenter extends BaseCinemaShowPresenter {

    /**
     * Needs a non-empty id before loadCinemaList sends anything. Its name and id are also copied
     * onto a chosen schedule before the seat page opens.
     */
    private FilmSimpleVo        film;
    /**
     * Replaced by each result. Its cinemaVoLists and dateList are both indexed by
     * selectedDateIndex.
     */
    private CinemaListByFilmIdVo          cinemaListVo;
    /**
     * District-grouped cinemas of the selected date. Set to null when the last result had no
     * cinema lists or no date tags.
     */
    private List<CinemaVo> cinemas;
    private int                           selectedDateIndex = 0;
    private CinemaService cinemaService;
    /**
     * Labels for the date strip, taken from cinemaListVo.dateTagList on each result.
     */
    private List<String>                  dateTags;

    /**
     * Merged cinemas of all dates, handed to cinema search. It is built by the first
     * openCinemaSearch call that finds data, and is reused as is once it is non-empty.
     */
    private ArrayList                     cinemaList        = new ArrayList();
    
    /**
     * cityId, film and the dates must be set before initView, because it requests the list
     * straight away.
     */
    private String                        cityId;
    private String                        startDate;
    private String endDate;

    /**
     * Passed to refreshSession by login(). It is only created when a view was attached during
     * initView.
     */
    private LoginResultListener loginListener;
    private String noCinemaTip;
    private String loadingTip;

    /**
     * The base presenter receives the film-list logic class name along with the view and bundle.
     */
    public void init(ACinemaShowListByFilmIdVInterface vInterface, Bundle bundle) {
        super.init(vInterface, bundle, FilmListLogicFactory.filmListLogicClassName);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFilm(FilmSimpleVo film) {
        this.film = film;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        cinemaService = ShawshankServiceManager
                .getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());

        // Both tips are read once from application resources. noCinemaTip becomes the message of
        // every empty or failure Exception this presenter shows.
        noCinemaTip = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_cinema_list);
        loadingTip = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_cinema_list);

        if (isViewAttached()){
            getView().initView();
            // If no view is attached at this point, loginListener stays null.
            createLoginListener();
        }

        loadCinemaList();
    }

    /**
     * Reports whether LoginManager currently holds an account. It uses the same test as
     * checkLoginState.
     */
    @Override
    public void checkLogin() {
        if (LoginManager.getInstance().getCurrentAccount() == null) {
            getView().isLogin(false);
        } else {
            getView().isLogin(true);
        }
    }

    @Override
    public void login() {
        // On success the listener rechecks the login state and reloads the cinema list. Failure
        // and cancel leave the screen as it is.
        LoginManager.getInstance().refreshSession(true, loginListener);
    }

    private void createLoginListener() {
        loginListener = new LoginResultListener() {

            @Override
            public void onLoginSuccess() {
                if (isViewAttached()) {
                    checkLoginState();
                    loadCinemaList();
                }
            }

            @Override
            public void onLoginFail() {

            }

            @Override
            public void onLoginCancel() {

            }
        };
    }

    public void checkLoginState() {
        if (LoginManager.getInstance().getCurrentAccount() == null) {
            getView().isLogin(false);
        } else {
            getView().isLogin(true);
        }
    }

    @Override
    public void loadCinemaList() {
        // Only film, its id and cityId are checked. startDate and endDate go into the request as
        // they are.
        if (AppUtils.getInstance().isEmpty(film) ||
                AppUtils.getInstance().isEmpty(film.getFilmId()) ||
                AppUtils.getInstance().isEmpty(cityId)) {

            getView().showError(new Exception(noCinemaTip), false);
        } else {

            CinemaShowRequestMo requestMo = new CinemaShowRequestMo(cityId, film.getFilmId(), startDate, endDate);
            // hashCode() tags the request, so detachView can cancel it with the same id.
            cinemaService.getCinemaShowList(hashCode(), requestMo, new MtopResultListener<List<DateCinemasMo>>() {
                @Override
                public void hitCache(boolean hitCache, List<DateCinemasMo> data) {
                    handleCachedResult(hitCache, data);
                }

                @Override
                public void onSuccess(List<DateCinemasMo> data) {
                    handleResult(data);
                }

                @Override
                public void onPreExecute() {
                    if (isViewAttached()) {
                        getView().showLoadingDialog(loadingTip);
                    }
                }

                // A cache miss does nothing here, and the dialog stays up until onSuccess or
                // onFail.
                public void handleCachedResult(boolean hitCache, List<DateCinemasMo> dateCinemasMos) {
                    if (isViewAttached() && hitCache) {
                        showCinemas(dateCinemasMos);
                        getView().cancelLoadingDialog();
                    }
                }

                public void handleResult(List<DateCinemasMo> dateCinemasMos) {
                    if (isViewAttached()) {
                        showCinemas(dateCinemasMos);
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onFail(int actionType, int errCode, String errMsg) {
                    // A non-empty errMsg is shown as a tip first. The list area then shows the
                    // no-cinema error in every failure, including one with an empty message.
                    if (isViewAttached()) {
                        getView().cancelLoadingDialog();
                        if (!AppUtils.getInstance().isEmpty(errMsg)) {
                            getView().showTips(errMsg);
                        }
                        getView().showError(new Exception(noCinemaTip), false);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(Object... params) {
        if (isViewAttached()) {
            openSeatOrSchedule(params);
        }
    }

    /**
     * The view passes the cinema as params[0] and the schedule as params[1]. The casts run before
     * the emptiness checks below.
     */
    private void openSeatOrSchedule(Object... params) {
        CinemaVo selectedCinema = (CinemaVo) params[0];
        ScheduleVo selectedSchedule = (ScheduleVo) params[1];

        if (!isViewAttached() || AppUtils.getInstance().isEmpty(params)
                || AppUtils.getInstance().isEmpty(film)
                || AppUtils.getInstance().isEmpty(film.getFilmName())
                || AppUtils.getInstance().isEmpty(film.getFilmId())
                || AppUtils.getInstance().isEmpty(selectedCinema)
                || AppUtils.getInstance().isEmpty(selectedSchedule)) {
            return;
        }
        // A "more" schedule entry opens the show list of this cinema for the currently selected
        // date instead of the seat page.
        if (selectedSchedule.isMoreSchedule()) {

            ObjectFactory.newShowListNavigator()
                    .params(FilmSelectIntent.of()
                            .setFilmId(film.getFilmId())
                            .setSelectCinema(selectedCinema)
                            .setDate(cinemaListVo.dateList.get(selectedDateIndex)))
                    .start(getView().getActivity());

        } else {

            // The seat page opens only when both times are present, DateUtil.isBefore does not put
            // the show time before the cinema's beforeSoldTime, and DateUtil.isExpired rejects
            // nothing. Any failed check returns silently.
            if (AppUtils.getInstance().isEmpty(selectedSchedule.getShowTime()) ||
                    AppUtils.getInstance().isEmpty(selectedCinema.getBeforeSoldTime())) {
                return;
            }

            if (DateUtil.isBefore(selectedSchedule.getShowTime(), selectedCinema.getBeforeSoldTime())) {
                return;
            }

            if (DateUtil.isExpired(selectedSchedule.getShowTime())) {
                return;
            }

            // Before serialization into the bundle, both objects have their spannable text cleared
            // and the schedule is stamped with the film's name and id. The target activity's class
            // name travels as "skipClassName".
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", SeatActivity.class.getName());
            selectedCinema.clearSpannableString();
            bundle.putSerializable("selectCinema", selectedCinema);
            selectedSchedule.setFilmName(film.getFilmName());
            selectedSchedule.setFilmId(film.getFilmId());
            selectedSchedule.clearSpannableString();
            bundle.putSerializable("schudele", selectedSchedule);
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void onDateSelected(int selectedIndex) {
        // selectedIndex must be a valid index into cinemaVoLists. It is stored before the
        // emptiness check, so a date with no cinemas still becomes the selected one. For example,
        // tapping index 2 with no cinemas shows the no-cinema state, and later cinema taps still
        // read dateList.get(2).
        if (isViewAttached() &&
                !AppUtils.getInstance().isEmpty(cinemaListVo) &&
                !AppUtils.getInstance().isEmpty(cinemaListVo.cinemaVoLists)) {
            selectedDateIndex = selectedIndex;
            // The grouped list is grouped again when it is handed to setCinemaData, the same way
            // as in showCinemas.
            cinemas = CinemaManager.getInstance().groupByDistrict(cinemaListVo.cinemaVoLists.get(selectedDateIndex));
            if (!AppUtils.getInstance().isEmpty(cinemas)) {
                getView().selectShowDateHSVItem(selectedIndex);
                getView().setCinemaData(CinemaManager.getInstance().groupByDistrict(cinemas));
                getView().showCinemaList();
            } else {
                getView().showNoCinemaListData(new Exception(noCinemaTip), false);
            }
        }
    }

    private void parseCinemaList(List<DateCinemasMo> dateCinemasMos) {
        // Every delivery, cached or fresh, replaces cinemaListVo and resets the selection to the
        // first date. A fresh result after a cache hit therefore moves the user back to date 0.
        cinemaListVo = new CinemaListByFilmIdVo(dateCinemasMos);
        selectedDateIndex = 0;
        dateTags = cinemaListVo.dateTagList;
        if ((!AppUtils.getInstance().isEmpty(cinemaListVo)) &&
                (!AppUtils.getInstance().isEmpty(cinemaListVo.cinemaVoLists)) &&
                !AppUtils.getInstance().isEmpty(dateTags)) {
            cinemas = CinemaManager.getInstance().groupByDistrict(cinemaListVo.cinemaVoLists.get(selectedDateIndex));
        } else {
            cinemas = null;
        }
    }

    /**
     * Runs for each cache hit and each success. It either shows the no-cinema state or redraws the
     * date strip, the selection and the list from scratch.
     */
    private void showCinemas(List<DateCinemasMo> dateCinemasMos) {
        if (isViewAttached()) {
            parseCinemaList(dateCinemasMos);

            if (AppUtils.getInstance().isEmpty(cinemas)) {
                getView().showNoCinemaListData(new Exception(noCinemaTip), false);
            } else {
                getView().initShowDateHSV(dateTags);
                getView().showDateList();
                getView().selectShowDateHSVItem(selectedDateIndex);
                getView().setCinemaData(CinemaManager.getInstance().groupByDistrict(cinemas));
                getView().showCinemaList();
            }
        }
    }

    @Override
    public void onCinemaClick(int position) {
        // position must be within cinemas, and the selected date needs a non-empty dateList entry
        // before the show list opens.
        if (isViewAttached() &&
                !isCinemaEmpty(position) &&
                !AppUtils.getInstance().isEmpty(film) &&
                !AppUtils.getInstance().isEmpty(film.getFilmId()) &&
                !AppUtils.getInstance().isEmpty(cinemaListVo) &&
                !AppUtils.getInstance().isEmpty(cinemaListVo.dateList) &&
                !AppUtils.getInstance().isEmpty(cinemaListVo.dateList.get(selectedDateIndex))) {

            cinemas.get(position).clearSpannableString();
            ObjectFactory.newShowListNavigator()
                    .params(FilmSelectIntent.of()
                            .setFilmId(film.getFilmId())
                            .setSelectCinema(cinemas.get(position))
                            .setDate(cinemaListVo.dateList.get(selectedDateIndex)))
                    .start(getView().getActivity());
        }
    }

    /**
     * cinemas.get(position) is only reached when cinemas is non-empty. position must still be in
     * range.
     */
    private boolean isCinemaEmpty(int position) {
        return AppUtils.getInstance().isEmpty(cinemas) ||
                AppUtils.getInstance().isEmpty(cinemas.get(position));
    }

    @Override
    public void openCinemaSearch() {
        if (isViewAttached()) {
            if (AppUtils.getInstance().isEmpty(cinemaList)) {
                if (!(AppUtils.getInstance().isEmpty(cinemaListVo)) &&
                        !(AppUtils.getInstance().isEmpty(cinemaListVo.cinemaVoLists))) {
                    // 将多个日期的cinemaList合并，防止单个日期cinemaList不全，这里用map对象来去除重复的影院
                    Map<String, CinemaVo> cinemaMap = new HashMap<String, CinemaVo>();
                    // Cinemas are keyed by cinemaLinkId, so a later date overwrites an earlier
                    // entry with the same id. For example, date 0 with A and B plus date 1 with B
                    // and C gives three cinemas, and B's entry comes from date 1. Cinemas without
                    // a link id are dropped.
                    for (int i = 0; i < cinemaListVo.cinemaVoLists.size(); i++) {
                        List<CinemaVo> cinemas = cinemaListVo.cinemaVoLists.get(i);
                        if (!AppUtils.getInstance().isEmpty(cinemas)) {
                            for (int j = 0; j < cinemas.size(); j++) {
                                CinemaVo cinema = cinemas.get(j);
                                if ((!AppUtils.getInstance().isEmpty(cinema)) &&
                                        (!AppUtils.getInstance().isEmpty(cinema.getCinemaLinkId()))) {
                                    cinema.clearSpannableString();
                                    cinemaMap.put(cinema.getCinemaLinkId(), cinema);
                                }

                            }
                        }
                    }
                    // The order follows HashMap iteration, not the order of the dates or of the
                    // lists.
                    cinemaList = new ArrayList(cinemaMap.values());
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", SearchCinemaActivity.class.getName());
            bundle.putSerializable("cinemaVoList", cinemaList);
            getView().pageSkip(bundle);
        }

    }


    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void release() {

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The request is cancelled only when retainInstance is true. Otherwise, later callbacks
        // still arrive and pass through their isViewAttached checks.
        if (retainInstance) {
            cinemaService.cancel(hashCode());
        }
    }


}
