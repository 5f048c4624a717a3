/*
 * setUp builds one row: columns 1 to 3 at status 1, column 4 at status 0, all in area "0" priced
 * 3500. It lays the row out and keeps the first section's FlagSeatMap for each test. The tests use
 * status 2 as selected, 1 as salable and 0 as sold. Through that map they check tap selection, the
 * listener reset on a null map, the renderer's colours, the row-number column and the canLock
 * rule. Each seat cell spans 40 dp, and column c covers x from 40c to 40c+40.
 */
package com.prisaro.movie.seat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prisaro.movie.seat.model.AreaInfoMo;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMap;
import com.prisaro.movie.seat.model.SeatMo;
import com.prisaro.movie.seat.render.DefaultSeatRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of four seats (columns 1-4, 40 dp apart, the second 40 dp cell being row 1) laid out by
 * the seat layout, shown in the seat view and drawn by DefaultSeatRenderer (density 1: dp = px).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeatTableTest {
    private Application app;
    private SeatLayout layout;
    private FlagSeatMap map;

    /**
     * Every seat sits in row 1 and area "0", and its seatId is "s" plus the column, so seats
     * differ only by column and status.
     */
    private static SeatMo seat(int column, int status) {
        SeatMo mo = new SeatMo();
        mo.seatId = "s" + column;
        mo.row = 1;
        mo.column = column;
        mo.rowName = "1";
        mo.name = "1排0" + column + "座";
        mo.status = status;
        mo.areaId = "0";
        return mo;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SeatMap seatMap = new SeatMap();
        seatMap.seats = new ArrayList<>();
        for (int col = 1; col <= 3; col++) {
            seatMap.seats.add(seat(col, 1));
        }
        seatMap.seats.add(seat(4, 0));
        AreaInfoMo area = new AreaInfoMo();
        area.areaId = "0";
        area.displayPrice = 3500;
        seatMap.areaInfos = Collections.singletonList(area);
        // The seat map and app are passed in; the section list's first entry is the map used by
        // every test.
        layout = new SeatLayout(seatMap, app, 0, 0);
        map = layout.layoutSections().get(0);
    }

    @Test
    public void tapOnSeatSelectsIt() {
        YunSeatTable table = new YunSeatTable(app);
        table.measure(800, 600);
        table.layout(0, 0, 800, 600);
        table.setSeatsMap(map, true);
        final List<FlagSeatMo> selected = new ArrayList<>();
        final int[] numAndPrice = new int[2];
        table.addListener(new YunSeatTable.SeatTableListener() {
            @Override
            public void onSeatStatusChange(List<FlagSeatMo> seatList, int num, int price, int deduct) {
                selected.clear();
                selected.addAll(seatList);
                numAndPrice[0] = num;
                numAndPrice[1] = price;
            }

            @Override
            public void onGlodSeatBuyLimit(String msg) {
            }
        });

        long now = SystemClock.uptimeMillis();
        // With column c covering 40c to 40c+40 and row 1 covering y 40 to 80, the point (100, 60)
        // lands on column 2, which is salable.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 60, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 60, 0));

        assertEquals(1, selected.size());
        assertEquals(2, selected.get(0).colIndex);
        assertEquals(2, selected.get(0).getStatus());
        // One selected seat at the area's displayPrice of 3500 gives a reported price of 3500.
        assertEquals(3500, numAndPrice[1]);
        // (10, 10) lies in the empty cell before column 1 and row 1, so no seat is found there.
        assertNull(table.findSeat(10, 10));
    }

    @Test
    public void noMapLeavesNoSelectionForListeners() {
        // Column 1 is preselected and the listener is added before the map, so setting the map
        // reports that seat's price of 3500.
        map.oneSeats.get(0).setStatus(2);
        YunSeatTable table = new YunSeatTable(app);
        table.measure(800, 600);
        table.layout(0, 0, 800, 600);
        final int[] numAndPrice = new int[2];
        table.addListener(new YunSeatTable.SeatTableListener() {
            @Override
            public void onSeatStatusChange(List<FlagSeatMo> seatList, int num, int price, int deduct) {
                numAndPrice[0] = num;
                numAndPrice[1] = price;
            }

            @Override
            public void onGlodSeatBuyLimit(String msg) {
            }
        });
        table.setSeatsMap(map, true);
        assertEquals(3500, numAndPrice[1]);

        // Clearing the map must report zero seats and a zero price to listeners.
        table.setSeatsMap(null);

        assertEquals(0, numAndPrice[0]);
        assertEquals(0, numAndPrice[1]);
    }

    @Test
    public void seatsAreDrawnInTheirStateColours() {
        map.oneSeats.get(0).setStatus(2);
        DefaultSeatRenderer renderer = new DefaultSeatRenderer(app, new YunSeatTable(app));
        // Bitmaps and paints are loaded before the map and viewport are set, and the 400x200
        // viewport matches the target bitmap.
        renderer.loadBitmaps();
        renderer.initPaints();
        renderer.setSeatMap(map);
        renderer.setViewport(400, 200);
        Bitmap out = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);

        assertTrue(renderer.drawSeats(new Canvas(out)));

        // The sampled points are cell centres: x 60 is column 1 (40-80), 100 is column 2 and 180
        // is column 4 (160-200), all at row 1's y 60.
        assertEquals(0xff4caf50, out.getPixel(60, 60));  // column 1: selected
        assertEquals(0xff90a4ae, out.getPixel(100, 60)); // column 2: salable
        assertEquals(0xfff44336, out.getPixel(180, 60)); // column 4: sold
    }

    @Test
    public void rowNumbersStandBesideTheFirstColumn() {
        YunSeatTable table = new YunSeatTable(app);
        // Exact 400x200 specs give the view the same size as the bitmap it is drawn into.
        table.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 400, 200);
        table.setSeatsMap(map, true);
        Bitmap out = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        table.draw(new Canvas(out));

        // (44, 44) is just inside column 1's top-left corner, which is salable here, so it must
        // keep the salable colour.
        assertEquals(0xff90a4ae, out.getPixel(44, 44)); // the first seat's corner, nothing over it
        // x 12 lies left of column 1's cell at 40, where the row numbers are drawn.
        assertTrue(out.getPixel(12, 60) != 0);          // the row numbers' column left of it
    }

    @Test
    public void selectionMayNotLeaveOneSeatAlone() {
        FlagSeatMo second = map.oneSeats.get(1);
        second.setStatus(2);
        // Selecting only column 2 would strand column 1 between the row's end and the selection,
        // so locking is refused.
        assertFalse(layout.canLock(Collections.singletonList(second)));

        second.setStatus(1);
        FlagSeatMo first = map.oneSeats.get(0);
        first.setStatus(2);
        // Selecting column 1 leaves columns 2 and 3 salable side by side (column 4 is sold), so
        // locking is allowed.
        assertTrue(layout.canLock(Collections.singletonList(first)));
    }
}
