/*
 * Base for a film detail presenter: initPresenter attaches the screen and passes the intent, saved
 * state and a table of classes on to initData. Subclasses supply loading, liking, the login
 * result, sharing, comments, stills, actors, the trailer, ticket buying and saveState.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;
import com.quanonix.ticket.app.ui.listener.IRequestCallBack;

/**
 * The film detail presenter.
 */
public abstract class BaseFilmDetailPresenter extends ViewPresenter<AFilmDetailVInterface> {
    /** Attaches the screen before initPresenter hands it the intent. */
    public void attachView(AFilmDetailVInterface view) {
        attach(view);
    }

    public void initPresenter(AFilmDetailVInterface view, Intent intent, Bundle instantState, SparseArray<Class<?>> skipClasses) {
        // If attachView already ran, this replaces the weak reference and activity with those of
        // the given view.
        attach(view);
        initData(intent, instantState, skipClasses);
    }

    /**
     * skipClasses maps int keys to classes; what each key means is left to the subclass.
     */
    protected abstract void initData(Intent intent, Bundle instantState, SparseArray<Class<?>> skipClasses);

    public abstract void loadFilmDetail();

    public abstract void likeFilm(String targetId, String targetType, IRequestCallBack callBack);

    public abstract void onLoginResult(boolean success, boolean isReceiverShowing, IRequestCallBack callBack);

    public abstract void shareFilm();

    public abstract void replyToComment(int position);

    public abstract void onWriteCommentClick();

    public abstract void skipToStills();

    public abstract void skipToLargeStill(int index);

    public abstract void onBuyTicketClick();

    public abstract void skipToActorPoster(int position);

    public abstract void skipToActorList();

    public abstract void skipToTrailer();

    public abstract Bundle saveState(Bundle outState);
}
