/*
 * Holds the state and helpers shared by seat chart renderers: context, view size, seat map, seat
 * bitmaps, the pan and zoom matrix, paints and the minimap bitmaps, with subclasses doing the
 * drawing through the abstract methods. loadBitmaps, which also creates the matrix, and initPaints
 * must run before applySeatMap, because applySeatMap resets the matrix and then calls
 * createThumbnail and updateViewport, which draw with these paints. dp2px converts every dp size
 * used here and in subclasses.
 */
package com.prisaro.movie.seat.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.prisaro.movie.seat.SeatTable;
import com.prisaro.movie.seat.YunSeatTable;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.res.SeatDrawables;

public abstract class SeatRenderer {

    /**
     * How long showThumbnails keeps the minimap visible after its last call.
     */
    public static final int THUMBNAIL_DELAY_MS = 700;

    public static final float LABEL_PADDING = 8;
    public static final float ROW_LABEL_PADDING = 8;

    public static final float BORDER_OFFSET = 2;

    public static final float SEAT_ICON_SIZE = 4;
    public static final float BEST_AREA_RADIUS = 5;

    public static final float ROW_LABEL_SIZE = 4;

    public Context context;
    public YunSeatTable seatTable;

    public SeatTable.OnThumbnailsListener thumbnailsListener;

    public int viewHeight;
    public int viewWidth;

    public FlagSeatMap seatMap;

    public Bitmap salableBitmap;
    public Bitmap soldBitmap;
    public Bitmap selectedBitmap;

    public Bitmap loverSalableBitmap;
    public Bitmap loverSoldBitmap;
    public Bitmap loverSelectedBitmap;

    public Matrix matrix;
    /**
     * zoom scales the full-size chart; seatScale and fitScale scale the minimap, fitScale staying
     * 1 unless createThumbnail has to shrink it.
     */
    public float zoom = 1.0f;
    public float seatScale;
    public float fitScale = 1f;

    public Paint textPaint;
    public Paint dividerPaint;
    public Paint bestAreaPaint;
    public Paint bestAreaFillPaint;
    public Paint arrowPaint;
    public Paint rowLabelPaint;
    public Paint rowLabelBgPaint;
    public Paint statusPaint;
    public Paint thumbnailBorderPaint;

    public Path path;

    /**
     * Created with the no-argument constructor, the handler is bound to the Looper of the thread
     * that builds the renderer.
     */
    public Handler handler = new Handler();
    /**
     * True from showThumbnails until its delayed hide runs.
     */
    public boolean thumbnailsRefreshing;
    public Bitmap thumbnailBitmap;
    public Bitmap seatBitmap;
    public Canvas thumbnailCanvas;
    public Canvas seatCanvas;

    public SeatRenderer(Context context, YunSeatTable seatTable) {
        this.context = context;
        this.seatTable = seatTable;
    }

    /**
     * Decodes the six seat icons once; drawSeatByStatus picks among them by status and lover flag.
     */
    public void loadBitmaps() {
        salableBitmap = BitmapFactory.decodeResource(context.getResources(), SeatDrawables.seat_salable);
        soldBitmap = BitmapFactory.decodeResource(context.getResources(), SeatDrawables.seat_sold);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), SeatDrawables.seat_selected);

        loverSalableBitmap = BitmapFactory.decodeResource(context.getResources(), SeatDrawables.seat_lover_salable);
        loverSoldBitmap = BitmapFactory.decodeResource(context.getResources(), SeatDrawables.seat_lover_sold);
        loverSelectedBitmap = BitmapFactory.decodeResource(context.getResources(), SeatDrawables.seat_lover_selected);

        matrix = new Matrix();
    }

    protected void applySeatMap(FlagSeatMap seatMap) {
        this.seatMap = seatMap;
        matrix.reset();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setFilterBitmap(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Label text is a quarter of the salable icon's width times zoom, or dp2px(40) / 4 times
        // zoom when the icon is missing.
        if (salableBitmap != null && !salableBitmap.isRecycled()) {
            textPaint.setTextSize(salableBitmap.getWidth() / 4 * zoom);
        } else {
            textPaint.setTextSize(dp2px(ROW_LABEL_SIZE * 10) / 4 * zoom);
        }

        // Each new map rebuilds both minimap bitmaps and the viewport outline.
        createThumbnail();
        updateViewport();
    }

    public void initPaints() {
        int lineWidth = dp2px(BORDER_OFFSET);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(lineWidth);
        dividerPaint.setColor(0xffc4c6cc);
        // Dashes and gaps are both 7 dp, shared by the divider and the best-area outline; the
        // arrow uses a fixed 6 px pattern.
        float dashSize = dp2px(7);
        DashPathEffect effects = new DashPathEffect(new float[] {dashSize, dashSize, dashSize, dashSize}, 1);
        dividerPaint.setPathEffect(effects);

        bestAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bestAreaPaint.setStyle(Paint.Style.STROKE);
        bestAreaPaint.setStrokeWidth(lineWidth);
        bestAreaPaint.setColor(0xffff0000);
        bestAreaPaint.setPathEffect(effects);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(2);
        arrowPaint.setColor(0xffc4c6cc);
        effects = new DashPathEffect(new float[] {6, 6, 6, 6}, 1);
        arrowPaint.setPathEffect(effects);

        rowLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowLabelPaint.setTextAlign(Paint.Align.CENTER);
        rowLabelPaint.setColor(Color.WHITE);

        rowLabelBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowLabelBgPaint.setStyle(Paint.Style.FILL);
        rowLabelBgPaint.setColor(0xcc777777);

        statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        statusPaint.setStyle(Paint.Style.FILL);

        bestAreaFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bestAreaFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bestAreaFillPaint.setColor(0x77d8292f);

        thumbnailBorderPaint = new Paint();
        thumbnailBorderPaint.setColor(0xffff0000);
        thumbnailBorderPaint.setStyle(Paint.Style.STROKE);
        thumbnailBorderPaint.setStrokeWidth(2);
    }

    public void refreshThumbnails() {
        if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            thumbnailBitmap.eraseColor(Color.TRANSPARENT);
        }
        if (seatBitmap != null && !seatBitmap.isRecycled()) {
            seatBitmap.eraseColor(Color.TRANSPARENT);
        }
        // postInvalidate lets this be called off the UI thread; the view redraws on its own
        // thread.
        seatTable.postInvalidate();
    }

    /**
     * Only the minimap bitmaps are recycled; the seat icons stay loaded, and System.gc only
     * requests a collection.
     */
    public void recycleBitmaps() {
        if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            thumbnailBitmap.recycle();
        }
        if (seatBitmap != null && !seatBitmap.isRecycled()) {
            seatBitmap.recycle();
        }
        System.gc();
    }

    /**
     * Unlike applySeatMap, this only swaps the map, leaving the matrix, textPaint and minimap as
     * they were.
     */
    public void setSeatMap(FlagSeatMap seatMap) {
        this.seatMap = seatMap;
    }

    public abstract void createThumbnail();

    public abstract void updateViewport();

    public abstract boolean drawSeats(Canvas canvas);

    public abstract void drawRowNumbers(Canvas canvas);

    public abstract void showThumbnails();

    public abstract void drawSeatRect(FlagSeatMo seat);

    /**
     * Until both values are nonzero, drawSeats draws nothing.
     */
    public void setViewport(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Rounds to the nearest pixel: 13 dp at density 2.75 gives (int)(35.75 + 0.5) = 36. Without a
     * context, resources or metrics it falls back to density 2.
     */
    public int dp2px(float dpValue) {
        // 2为默认的density
        int dpf = (int) (2 * dpValue + 0.5);
        if (context == null) {
            return dpf;
        }
        Resources r = context.getResources();
        if (r == null) {
            return dpf;
        }
        DisplayMetrics metrics = r.getDisplayMetrics();
        if (metrics == null) {
            return dpf;
        }
        final float scale = metrics.density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setThumbnailsListener(SeatTable.OnThumbnailsListener listener) {
        thumbnailsListener = listener;
    }

    /**
     * Removes the two zone names wherever they appear in the name; a null name throws
     * NullPointerException.
     */
    protected String stripZoneName(String areaName) {
        String zoneName = areaName.replace("普通区", "");
        zoneName = zoneName.replace("上半区", "");
        return zoneName;
    }
}
