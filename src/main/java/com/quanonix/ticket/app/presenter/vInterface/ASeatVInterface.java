/*
 * Declares the callbacks the seat choice screen implements. The show's details (cinema, hall,
 * film, date and time, language and vision) and the seat map arrive as separate calls. Seat
 * checks, locking and order cancellation each report success or failure. Navigation to goods,
 * payment or order detail passes a GoodSelectIntent or a Bundle.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.content.Context;
import android.os.Bundle;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.vModel.AreaInfoVo;
import java.util.List;

/**
 * The seat choice screen.
 */
public interface ASeatVInterface {
    void lockingSeat();
    void showCancelOrderLoading();
    void showUnPaidOrder();
    /**
     * The whole seat map arrives as a list, while showSectionSeat takes a single FlagSeatMap.
     */
    void receiveSeatList(List<FlagSeatMap> seatList);
    void isCheckSeat();
    void showGoldSeat(boolean has);
    void selectSeatIsEmpty();
    void loginExpried();
    Context getContext();
    void refreshAreaPrice(List<AreaInfoVo> areaInfoList);
    void show3DGlasses(String telephone);
    void backWillUnLockSeat();
    void loginCancel();
    void receiveFilmName(String filmName);
    void showSectionSeat(FlagSeatMap sectionSeat);
    void loadingSeat();
    void refreshSelectSeatCount(int count);
    void showNotice(String notice);
    void cantSelectCast();
    void receiveHallName(String hallName);
    void cancelOrderSuccess();
    void isNotTodaySchedule(long showDate);
    void isCheckSeatFail();
    void isCheckSeatSuccess();
    void cancelOrderFail(String errorMsg);
    void receiveCinemaName(String cinemaName);
    /**
     * Date and time come as two separate long values, not one timestamp.
     */
    void receiveDateTime(long date, long time);
    void goToGood(GoodSelectIntent intent);
    void lockSeatSuccess();
    void receiveSeatListFail(String errorMsg);
    /**
     * Lock failure carries an int error code besides the message; the other failure callbacks pass
     * only a message or nothing.
     */
    void lockSeatFail(int errorCode, String errorMsg);
    void receiveEmptySeatList();
    void receiveLanguageAndVision(String language, String vision);
    void refreshSelectSeatTotalPrice(String totalPrice);
    void goToPay(Bundle intent);
    void gotoOrderDetail(Bundle data);
}
