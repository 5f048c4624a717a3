/*
 * Gives the app's resource ids of the six default seat icons as constants, so seat drawing code
 * can name them without referring to the app's R class itself.
 */
package com.prisaro.movie.seat.res;

import com.quanonix.ticket.R;

/**
 * The default seat icons (single and lover seats: salable, sold, selected).
 */
public class SeatDrawables {
    public static final int seat_salable = R.drawable.seat_salable;
    public static final int seat_sold = R.drawable.seat_sold;
    public static final int seat_selected = R.drawable.seat_selected;
    public static final int seat_lover_salable = R.drawable.seat_lover_salable;
    public static final int seat_lover_sold = R.drawable.seat_lover_sold;
    public static final int seat_lover_selected = R.drawable.seat_lover_selected;
}
