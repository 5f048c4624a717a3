package com.quanonix.ticket.app.presenter.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import com.quanonix.ticket.app.presenter.policy.IFilmListLogic;
import com.quanonix.ticket.app.presenter.policy.factory.FilmListLogicFactory;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;

/**
 * A list tab presenter: the tab attaches with its saved state, then the data and the views are set up.
 */
public abstract class BaseFilmListPresenter<V> extends ViewPresenter<V> {
    public void attachView(V view, Bundle savedInstanceState) {
        attach(view);
        initData(savedInstanceState);
    }

    /** The tab's activity, for the screens that the presenter opens (given before the tab attaches). */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    protected void initData(Bundle bundle) {
    }

    protected void initView() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
    protected IFilmListLogic logic;

    /** Takes the film list rules named by the class name. */
    protected void setLogic(String logicClassName) {
        logic = FilmListLogicFactory.createFilmListLogic(logicClassName);
    }

    public abstract void refreshFilms();

    public abstract void reloadData();

    public abstract boolean hasBanners();

    public abstract void onLoginResult(boolean isOpen, boolean loginSucc);

    protected abstract void requestHotFilms();

    protected abstract void requestComingFilms();

    public abstract void requestBanners();

    public abstract boolean isGalleryMode();

    public abstract boolean isNineGridMode();

    public abstract void onBannerClick(int position, CinemaVo selectCinema);

    public abstract void selectFilm(int index);

    public abstract void onBuyTicket(FilmSimpleVo filmSimpleVo);

    public abstract void onHotFilmClick(View view, int position);

    public abstract void onComingFilmClick(View view, int position);

    public abstract void switchToHot();

    public abstract void switchToComing();

    public abstract void openCinemaSelect();

    public abstract void toggleListMode();
}
