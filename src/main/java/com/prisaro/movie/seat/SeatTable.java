package com.prisaro.movie.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base view of a seat map.
 */
public abstract class SeatTable extends View {

    /**
     * Gets the thumbnail of the whole map while the user pans or zooms, and when to hide it.
     */
    public interface OnThumbnailsListener {
        void thumbnailsChange(Bitmap thumbnail, boolean visible);
    }

    public SeatTable(Context context) {
        super(context);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
