/*
 * Builds film rows from a minimal model, with only id and show status set, and tags each row with
 * a list type. It then checks the buy button's text and visibility against the app's string
 * resources. TicketApplication is configured as the application so getStr can resolve those
 * strings.
 */
package com.quanonix.ticket.app.presenter.vModel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.FilmSimpleMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The buy button of a film row, by the list it is in and the film's show status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TicketApplication.class)
public class FilmSimpleVoTest {

    private static FilmSimpleVo film(String showStatus, String listType) {
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F";
        mo.showStatus = showStatus;
        FilmSimpleVo vo = new FilmSimpleVo(mo);
        vo.setFilmListType(listType);
        return vo;
    }

    @Test
    public void hotListSellsShowingFilmsPreSellsSoonOnesAndHidesTheButtonOtherwise() {
        assertEquals(TicketApplication.getStr(R.string.buy_ticket), film("SHOWING", "filmTypeHot").getBuyBtnText());
        assertEquals(TicketApplication.getStr(R.string.pre_sell), film("SOON_SHOW_TICKET", "filmTypeHot").getBuyBtnText());
        assertEquals(View.VISIBLE, film("SOON_SHOW_TICKET", "filmTypeHot").getBuyBtnVisibility());
        // In the hot list SHOWING sells, SOON_SHOW_TICKET pre-sells with a visible button, and HOT
        // hides the button.
        assertEquals(View.GONE, film("HOT", "filmTypeHot").getBuyBtnVisibility());
    }

    @Test
    public void comingFilmsPreSellWhenTicketsAreOnSaleAndOtherwiseAskToWantToSee() {
        assertEquals(TicketApplication.getStr(R.string.pre_sell), film("SOON_SHOW_TICKET", "filmTypeComing").getBuyBtnText());
        assertEquals(TicketApplication.getStr(R.string.want_see), film("SOON_SHOW_NO_TICKET", "filmTypeComing").getBuyBtnText());
        // In the coming list only tickets on sale give pre_sell. SOON_SHOW_NO_TICKET reads
        // want_see, and SOON_SHOW_NONE_TICKET still keeps the button visible.
        assertEquals(View.VISIBLE, film("SOON_SHOW_NONE_TICKET", "filmTypeComing").getBuyBtnVisibility());
    }
}
