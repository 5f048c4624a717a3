/*
 * Base for the cinema list tab's presenter. onAttach binds the view, runs the onInit hook, and
 * then restores saved state only when a bundle exists, so onRestoreState never receives null.
 * onCreate stores the host activity, and setLogic picks film list rules by class name through
 * FilmListLogicFactory. Subclasses supply banner and cinema loading plus the click, buy, city and
 * search handlers.
 */
package com.quanonix.ticket.app.presenter.logic;

import android.app.Activity;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.policy.IFilmListLogic;
import com.quanonix.ticket.app.presenter.policy.factory.FilmListLogicFactory;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

/**
 * The cinema list tab presenter.
 */
public abstract class BaseCinemaListPresenter extends ViewPresenter<FCinemaListVInterface> {
    public void onAttach(FCinemaListVInterface view, Bundle savedInstanceState) {
        attach(view);
        // onInit runs on every attach, before any restore, and gets the bundle even when it is
        // null.
        onInit(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    /**
     * Empty by default; subclasses override it for setup that must happen before state is
     * restored.
     */
    protected void onInit(Bundle savedInstanceState) {
    }

    /** Takes the host activity once it exists; navigation and banner clicks start from it. */
    public void onCreate(Activity activity) {
        this.activity = activity;
        // The same activity also serves as the context.
        this.context = activity;
    }
    /**
     * Stays null until setLogic or a subclass assigns it.
     */
    protected IFilmListLogic logic;

    /** Takes the film list rules named by the class name. */
    protected void setLogic(String logicClassName) {
        logic = FilmListLogicFactory.createFilmListLogic(logicClassName);
    }

    public abstract void onRestoreState(Bundle savedInstanceState);

    public abstract void loadBanners();

    public abstract void onBannerClick(int position);

    public abstract void loadCinemas();

    public abstract void onCinemaClick(CinemaVo cinemaVo);

    public abstract void onCinemaBuy(int index);

    public abstract void onSelectCity();

    public abstract void onSearchCinema();
}
