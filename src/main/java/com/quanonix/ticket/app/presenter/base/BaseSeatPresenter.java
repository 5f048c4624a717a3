/*
 * Declares the seat-choice steps that a concrete presenter must supply and fixes only how they
 * start: init attaches the view, reads the launch arguments, shows the header and requests the
 * seat list, in that order.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ASeatVInterface;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import java.util.List;

/**
 * The seat choice presenter.
 */
public abstract class BaseSeatPresenter extends ViewPresenter<ASeatVInterface> {
    public void init(ASeatVInterface view, Bundle savedInstanceState, Intent intent, WeakHandler taskQueue) {
        attach(view);
        // Runs after attach and before the header and the seat request, so both of those calls
        // come after the arguments are read.
        receiveArguments(savedInstanceState, intent, taskQueue);
        // The header shows at once; the seat map follows when its request answers.
        showHeaderInfo();
        // Called directly from init, so each init starts a new seat request.
        requestSeatList();
    }

    protected abstract void receiveArguments(Bundle savedInstanceState, Intent intent, com.quanonix.ticket.common.callbackDiscreteness.WeakHandler taskQueue);

    public abstract void showHeaderInfo();

    public abstract void onRetry();

    public abstract void requestSeatList();

    public abstract void confirmSeats();

    public abstract void updateSelectedSeats(List<FlagSeatMo> seatMos, int result);

    public abstract boolean onBackPressed();

    public abstract void cancelLock();

    public abstract void cancelOrder();

    public abstract void cancelUnpaidOrder();

    public abstract Bundle saveState(Bundle bundle);

    public abstract void goToNextStep();

    public abstract void selectLastSection();

    public abstract void selectSection(int sectionIndex);

    public abstract void showNoticeOnce();

    public abstract void refreshSeatMap();
}
