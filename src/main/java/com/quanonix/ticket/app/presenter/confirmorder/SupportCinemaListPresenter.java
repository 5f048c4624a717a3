/*
 * Reads the supported-cinema list from the "com.quanonix.data.SUPPORT_CINEMAS" extra and passes it
 * unchanged to the view, doing nothing when no view is attached.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.contract.ACardSupportCinemaListContract;

import java.util.List;

public class SupportCinemaListPresenter extends ACardSupportCinemaListContract.Presenter {

    @SuppressWarnings("unchecked")
    @Override
    public void loadSupportCinemas(Intent intent) {
        List cinemas = (List) intent.getSerializableExtra("com.quanonix.data.SUPPORT_CINEMAS");
        if (isViewAttached()) {
            getView().displayCinemas(cinemas);
        }
    }
}
