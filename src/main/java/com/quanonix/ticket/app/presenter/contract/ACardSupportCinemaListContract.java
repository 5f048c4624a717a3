/*
 * Declares the cinema list screen's callbacks and an abstract presenter on ViewPresenter; the
 * screen attaches through attachView, and a subclass implements loadSupportCinemas from the
 * launching Intent.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

/**
 * The list of cinemas where a member card can be used, and its presenter.
 */
public class ACardSupportCinemaListContract {

    public interface View {
        /**
         * The same loadMore flag reaches loadData, showLoading and showError, so one view can tell
         * a further page from a first load.
         */
        void loadData(boolean loadMore);

        void showLoading(boolean loadMore);

        void setData(Object data);

        void showError(Throwable e, boolean loadMore);

        void showContent();

        void displayCinemas(List<CinemaVo> cinemas);
    }

    public abstract static class Presenter extends ViewPresenter<View> {
        public void attachView(View view) {
            attach(view);
        }

        public abstract void loadSupportCinemas(Intent intent);
    }
}
