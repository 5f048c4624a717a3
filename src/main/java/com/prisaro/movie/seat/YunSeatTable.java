/*
 * Both gesture detectors edit one shared renderer matrix, and onDraw applies that matrix before
 * drawing the seats. A tap is mapped back through the inverse of the matrix to find a seat. The
 * chosen seats live in selectedSeats, and each seat's own status field is kept in step with that
 * list. Each change to the selection goes through selectionChanged, which tells the listeners.
 * setSeatsMap must give the view a map before taps can find anything, and onDestory drops the
 * listeners and the renderer's bitmaps.
 */
package com.prisaro.movie.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.render.DefaultSeatRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat map view: draws a FlagSeatMap with DefaultSeatRenderer, pans and zooms with the
 * fingers, and toggles a salable seat (status 1) and a selected one (status 2) on a tap, telling
 * its listeners the selection, the seat count (a lover pair counts two) and the price in fen.
 * Tapping a seat held for a higher member level (seatFlag 3) reports the buy limit instead.
 */
public class YunSeatTable extends SeatTable {

    public interface SeatTableListener {
        /**
         * num counts a lover pair as two seats, and seatCloudPrice is the sum of displayPrice
         * times that count, cast to int. This view always passes -1 as the last argument.
         */
        void onSeatStatusChange(List<FlagSeatMo> seatList, int num, int seatCloudPrice, int seatCloudWalletDeductTotal);

        void onGlodSeatBuyLimit(String msg);
    }

    public interface RemoveSelectSeatListener {
        void removeSelectSeat(FlagSeatMo seat);
    }

    /**
     * SeatLayout sets this flag on seats held for a higher member level. toggle checks it before
     * it looks at the seat's status.
     */
    public static final int FLAG_LEVEL_LIMITED = 3;

    private final Renderer renderer;
    private final List<SeatTableListener> listeners = new ArrayList<SeatTableListener>();
    /**
     * Holds the same seat objects as the shown map's oneSeats, namely those whose status is 2, in
     * the order they were picked.
     */
    private final List<FlagSeatMo> selectedSeats = new ArrayList<FlagSeatMo>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * These are the renderer's own bitmaps, captured after loadBitmaps. A setter that is given
     * null or an empty list falls back to them.
     */
    private Bitmap defaultSold, defaultSelected, defaultLoverSold, defaultLoverSelected;
    private Bitmap cinemaLogo;

    /**
     * Lets the view hand a new map to the renderer's own set-up, and draws a salable single seat that
     * carries its area's picture (FlagSeatMo.pic) in that picture.
     */
    private static class Renderer extends DefaultSeatRenderer {
        /**
         * Caches each area picture by its drawable resource id, so each id is decoded only once. A
         * failed decode stores null, so it is tried again on the next draw and salableBitmap is
         * drawn meanwhile.
         */
        private final SparseArray<Bitmap> areaBitmaps = new SparseArray<Bitmap>();

        Renderer(Context context, YunSeatTable table) {
            super(context, table);
        }

        void show(FlagSeatMap map) {
            applySeatMap(map);
        }

        @Override
        public boolean drawSeatByStatus(Canvas canvas, FlagSeatMo seat) {
            // Lover pairs, seats that are not salable and seats without an area picture (pic 0)
            // are drawn by the default renderer.
            if (seat.getStatus() != 1 || seat.isLover() || seat.pic == 0) {
                return super.drawSeatByStatus(canvas, seat);
            }
            Bitmap area = areaBitmaps.get(seat.pic);
            if (area == null) {
                area = BitmapFactory.decodeResource(context.getResources(), seat.pic);
                areaBitmaps.put(seat.pic, area);
            }
            canvas.drawBitmap(area != null ? area : salableBitmap, dp2px(seat.left), dp2px(seat.top), null);
            return true;
        }
    }

    private final RemoveSelectSeatListener removeSelectSeatListener = new RemoveSelectSeatListener() {
        @Override
        public void removeSelectSeat(FlagSeatMo seat) {
            // remove returns false for a seat that is not in the selection, so such a seat is left
            // unchanged and the listeners are not called.
            if (seat != null && selectedSeats.remove(seat)) {
                seat.setStatus(1);
                seatChanged(seat);
            }
        }
    };

    public YunSeatTable(Context context) {
        this(context, null);
    }

    public YunSeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bitmaps are loaded before the defaults below are read from the renderer, so those
        // defaults are never null placeholders.
        renderer = new Renderer(context, this);
        renderer.loadBitmaps();
        renderer.initPaints();
        defaultSold = renderer.soldBitmap;
        defaultSelected = renderer.selectedBitmap;
        defaultLoverSold = renderer.loverSoldBitmap;
        defaultLoverSelected = renderer.loverSelectedBitmap;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report the scroll and the
                // single tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // onScroll gives the distance from the current event back to the previous one, so
                // negating it moves the map with the finger.
                renderer.matrix.postTranslate(-dx, -dy);
                viewportChanged();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                FlagSeatMo seat = findSeat(e.getX(), e.getY());
                if (seat != null) {
                    toggle(seat);
                }
                return seat != null;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the map point under the fingers in place.
                renderer.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                viewportChanged();
                return true;
            }
        });
    }

    public void addListener(SeatTableListener listener) {
        // A null listener and one already added are ignored, so no listener is told of a change
        // twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setOnThumbnailsListener(OnThumbnailsListener listener) {
        renderer.setThumbnailsListener(listener);
    }

    public RemoveSelectSeatListener getRemoveSelectSeatListener() {
        return removeSelectSeatListener;
    }

    public void setSeatsMap(FlagSeatMap seatMap) {
        setSeatsMap(seatMap, false);
    }

    /**
     * Shows a section; the seats it marks selected (status 2) become the selection, told to the
     * listeners. With reset the pan and zoom start over.
     */
    public void setSeatsMap(FlagSeatMap seatMap, boolean reset) {
        // The old selection is dropped first, so even a null map leaves the listeners told of an
        // empty selection.
        selectedSeats.clear();
        if (seatMap == null) {
            selectionChanged();
            renderer.setSeatMap(null);
            invalidate();
            return;
        }
        for (FlagSeatMo seat : seatMap.oneSeats) {
            if (seat.getStatus() == 2) {
                selectedSeats.add(seat);
            }
        }
        selectionChanged();
        // With reset, the renderer's applySeatMap set-up runs. Without it, the current matrix is
        // kept, and only the thumbnail and the viewport are rebuilt for the new map.
        if (reset) {
            renderer.show(seatMap);
        } else {
            renderer.setSeatMap(seatMap);
            renderer.createThumbnail();
            renderer.updateViewport();
        }
        invalidate();
    }

    public void setSeatSelectedBitmap(Bitmap bitmap) {
        renderer.selectedBitmap = bitmap != null ? bitmap : defaultSelected;
        invalidate();
    }

    public void setSeatSoldBitmapList(List<Bitmap> bitmaps) {
        // Only the first bitmap of the list is used.
        renderer.soldBitmap = bitmaps != null && !bitmaps.isEmpty() ? bitmaps.get(0) : defaultSold;
        invalidate();
    }

    public void setLoverSelectedBimap(Bitmap bitmap) {
        renderer.loverSelectedBitmap = bitmap != null ? bitmap : defaultLoverSelected;
        invalidate();
    }

    public void setLoverSoldBitmapList(List<Bitmap> bitmaps) {
        renderer.loverSoldBitmap = bitmaps != null && !bitmaps.isEmpty() ? bitmaps.get(0) : defaultLoverSold;
        invalidate();
    }

    public void setCinemaLogoBitmap(Bitmap bitmap) {
        cinemaLogo = bitmap;
        invalidate();
    }

    /**
     * The seat drawn at the view point (x, y), or null.
     */
    public FlagSeatMo findSeat(float x, float y) {
        FlagSeatMap map = renderer.seatMap;
        if (map == null) {
            return null;
        }
        // Inverting the matrix maps the view point into map pixels, where the seats sit at their
        // dp positions converted by dp2px.
        Matrix inverse = new Matrix();
        renderer.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        for (FlagSeatMo seat : map.oneSeats) {
            // The hit box of a seat is the size of the salable icon, or of the lover icon for a
            // pair. A point hits when it lies within left ≤ x < left + width and the same for y,
            // and the first match in oneSeats order wins.
            Bitmap icon = seat.isLover() ? renderer.loverSalableBitmap : renderer.salableBitmap;
            float left = renderer.dp2px(seat.left);
            float top = renderer.dp2px(seat.top);
            if (point[0] >= left && point[0] < left + icon.getWidth()
                    && point[1] >= top && point[1] < top + icon.getHeight()) {
                return seat;
            }
        }
        return null;
    }

    private void toggle(FlagSeatMo seat) {
        // A level-limited seat only reports its activityTag and is never selected, even though its
        // status is salable.
        if (seat.seatFlag == FLAG_LEVEL_LIMITED) {
            for (SeatTableListener listener : listeners) {
                listener.onGlodSeatBuyLimit(seat.activityTag);
            }
            return;
        }
        if (seat.getStatus() == 1) {
            seat.setStatus(2);
            selectedSeats.add(seat);
        } else if (seat.getStatus() == 2) {
            seat.setStatus(1);
            selectedSeats.remove(seat);
        } else {
            // Any other status, such as sold, ignores the tap and does not call the listeners.
            return;
        }
        seatChanged(seat);
    }

    private void seatChanged(FlagSeatMo seat) {
        selectionChanged();
        // Redraws just this seat onto the renderer's cached seat canvas, once that canvas exists.
        // Before that, only a full redraw is requested.
        if (renderer.seatCanvas != null && renderer.statusPaint != null) {
            renderer.drawSeatRect(seat);
            renderer.updateViewport();
        }
        invalidate();
    }

    /** Tells the listeners the selection, its seat count and price. */
    private void selectionChanged() {
        // For a single seat priced 3500 and a lover pair priced 4000, num is 1 + 2 = 3 and price
        // is 3500 + 8000 = 11500.
        int num = 0;
        long price = 0;
        for (FlagSeatMo selected : selectedSeats) {
            num += selected.getSeatMoNum();
            price += selected.displayPrice * selected.getSeatMoNum();
        }
        // The copied listener list lets a listener add or remove listeners during the callback.
        // Each listener also gets its own copy of the selection.
        for (SeatTableListener listener : new ArrayList<SeatTableListener>(listeners)) {
            listener.onSeatStatusChange(new ArrayList<FlagSeatMo>(selectedSeats), num, (int) price, -1);
        }
    }

    private void viewportChanged() {
        if (renderer.seatMap != null) {
            renderer.updateViewport();
            renderer.showThumbnails();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. Whether the event counts as handled depends
        // on the gesture detector.
        scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderer needs the view size to work out the visible part of the map.
        renderer.setViewport(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer.seatMap == null) {
            return;
        }
        canvas.save();
        canvas.concat(renderer.matrix);
        renderer.drawSeats(canvas);
        canvas.restore();
        // Row numbers are drawn after restore, in view coordinates, so they stay at the edge while
        // the map pans. The logo is centred at the top.
        renderer.drawRowNumbers(canvas);
        if (cinemaLogo != null && !cinemaLogo.isRecycled()) {
            canvas.drawBitmap(cinemaLogo, (getWidth() - cinemaLogo.getWidth()) / 2f, 0, null);
        }
    }

    /**
     * Removes pending renderer messages and recycles its bitmaps, so the view is not drawn with
     * this renderer afterwards.
     */
    public void onDestory() {
        listeners.clear();
        renderer.handler.removeCallbacksAndMessages(null);
        renderer.recycleBitmaps();
    }
}
