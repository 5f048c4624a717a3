/*
 * Checks the seat helper's string and status rules on seats built by hand. Each seat gets an id, a
 * display name, a lover flag and a status, and a lover seat can be linked to its partner.
 * joinSeatIds and joinSeatNames take the chosen seats, and resetSeatStatus takes a whole seat map.
 */
package com.quanonix.ticket.app.presenter.helper;

import static org.junit.Assert.assertEquals;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The seat choice rules: the ids sent when seats are locked, the names shown, and clearing a choice.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagSeatUtilTest {

    private static FlagSeatMo seat(String id, String name, int flag, int status) {
        SeatMo seatMo = new SeatMo();
        seatMo.seatId = id;
        seatMo.name = name;
        seatMo.flag = flag;
        return new FlagSeatMo(status, seatMo);
    }

    @Test
    public void loverSeatTravelsWithItsPartner() {
        FlagSeatMo a = seat("A", "1-1", 1, 2);
        FlagSeatMo b = seat("B", "1-2", 2, 2);
        // Only A points at its partner, and B is reached through A, so B need not appear in the
        // lists given to the join methods.
        a.setLoverFlagSeatMo(b);
        FlagSeatMo c = seat("C", "2-1", 0, 2);
        FlagSeatMo d = seat("D", "2-2", 0, 2);

        // Choosing A and C yields A, then its partner B, then C, all joined with '|'.
        assertEquals("A|B|C", FlagSeatUtil.getInstance().joinSeatIds(Arrays.asList(a, c)));
        // Names are separated by spaces, and the expected string puts a line break before the
        // fourth name, 2-2.
        assertEquals("1-1 1-2 2-1 \n2-2", FlagSeatUtil.getInstance().joinSeatNames(Arrays.asList(a, c, d)));
        // A null list yields an empty string rather than an exception.
        assertEquals("", FlagSeatUtil.getInstance().joinSeatIds(null));
    }

    @Test
    public void resetFreesChosenSeatsAndPartnersOnly() {
        FlagSeatMo chosenLover = seat("A", "1-1", 1, 2);
        FlagSeatMo partner = seat("B", "1-2", 2, 2);
        chosenLover.setLoverFlagSeatMo(partner);
        FlagSeatMo sold = seat("C", "2-1", 0, 3);
        FlagSeatMap map = new FlagSeatMap();
        // The partner is left out of the map, yet the reset still reaches it through the chosen
        // lover seat.
        map.oneSeats.addAll(Arrays.asList(chosenLover, sold));

        FlagSeatUtil.getInstance().resetSeatStatus(map);

        assertEquals(1, chosenLover.status);
        assertEquals(1, partner.status);
        // The seat with status 3 keeps it, while both seats of the chosen pair move from 2 to 1.
        assertEquals(3, sold.status);
    }
}
