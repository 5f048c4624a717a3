/*
 * Base for a presenter of the cinemas that show one film: init keeps and attaches the screen,
 * picks the film list rules by class name, then lets the subclass set up from the bundle.
 * Subclasses supply login, list loading, date and cinema picks, search, state restore and release.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.os.Bundle;
import com.quanonix.ticket.app.presenter.policy.IFilmListLogic;
import com.quanonix.ticket.app.presenter.policy.factory.FilmListLogicFactory;
import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;

/**
 * The presenter of the cinemas showing one film.
 */
public abstract class BaseCinemaShowPresenter extends ViewPresenter<ACinemaShowListByFilmIdVInterface> {
    /**
     * A direct reference to the screen, set by init; detachView does not clear it, unlike the weak
     * reference that attach keeps.
     */
    protected ACinemaShowListByFilmIdVInterface vInterface;

    protected void init(ACinemaShowListByFilmIdVInterface view, Bundle bundle, String logicClassName) {
        vInterface = view;
        attach(view);
        // The rules are chosen before initView runs, so an override of initView can already use
        // logic.
        setLogic(logicClassName);
        initView(bundle);
    }

    protected void initView(Bundle bundle) {
    }
    protected IFilmListLogic logic;

    /** Takes the film list rules named by the class name. */
    protected void setLogic(String logicClassName) {
        logic = FilmListLogicFactory.createFilmListLogic(logicClassName);
    }

    public abstract void checkLogin();

    public abstract void login();

    public abstract void loadCinemaList();

    public abstract void onItemClick(Object... params);

    public abstract void onDateSelected(int selectedIndex);

    public abstract void onCinemaClick(int position);

    public abstract void openCinemaSearch();

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void release();
}
