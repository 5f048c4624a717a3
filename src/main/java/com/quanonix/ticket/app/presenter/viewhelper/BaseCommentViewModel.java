/*
 * Holds the data-bound state of a screen that lists film comments: a loading placeholder,
 * subtitle, message, loading and empty flags, an adapter of FilmCommentVo items, a title bar and a
 * listener for the comment list widget. Subclasses supply loadData to fill it.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.ui.widget.CommentListView;

public abstract class BaseCommentViewModel extends BaseViewModel {
    public LoadingStateViewModel placeholder = new LoadingStateViewModel();
    public ObservableField<String> subtitle = new ObservableField();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField<String> message = new ObservableField();
    public ObservableField<AdapterModule<FilmCommentVo>> commentsAdapter = new ObservableField();
    public ObservableBoolean empty = new ObservableBoolean(false);
    public CommentListView.CommentListViewListener commentListener;
    public TitleBarVo titleBar;

    public abstract void loadData();
}
