package com.quanonix.ticket.app.ui.adapter2;

import android.content.res.Resources;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * Spans and styled texts made from colour and dimension resources, for the Spanny builders of the
 * view models.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    private static Resources res() {
        return TicketBaseApplication.getInstance().getResources();
    }

    /** A span that draws text in the colour resource. */
    public static ForegroundColorSpan getColor(int colorRes) {
        return new ForegroundColorSpan(res().getColor(colorRes));
    }

    public static ForegroundColorSpan getColorSpan(int colorRes) {
        return getColor(colorRes);
    }

    public static ForegroundColorSpan makeColorSpan(int colorRes) {
        return getColor(colorRes);
    }

    public static ForegroundColorSpan colorSpan(int colorRes) {
        return getColor(colorRes);
    }

    /** A span that draws text at the size of the dimension resource, in pixels. */
    public static AbsoluteSizeSpan getDimen(int dimenRes) {
        return new AbsoluteSizeSpan(getDimensionPixelSize(dimenRes));
    }

    public static AbsoluteSizeSpan getSizeSpan(int dimenRes) {
        return getDimen(dimenRes);
    }

    public static AbsoluteSizeSpan makeSizeSpan(int dimenRes) {
        return getDimen(dimenRes);
    }

    public static AbsoluteSizeSpan createSizeSpan(int dimenRes) {
        return getDimen(dimenRes);
    }

    public static AbsoluteSizeSpan sizeSpan(int dimenRes) {
        return getDimen(dimenRes);
    }

    public static AbsoluteSizeSpan getDimensionPx(int dimenRes) {
        return getDimen(dimenRes);
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return res().getDimensionPixelSize(dimenRes);
    }

    public static Spanned grayText(CharSequence text) {
        return new Spanny(text, getColor(R.color.t3));
    }

    public static Spanned redText(CharSequence text) {
        return new Spanny(text, getColor(R.color.status_red));
    }

    /** Points, then the word for points in a smaller, other colour: "120 points". */
    public static Spanned formatPoints(String points, int pointsColor, int pointsSize, int unitColor, int unitSize) {
        return new Spanny(points, getColor(pointsColor), getDimen(pointsSize))
                .appendWithSpans(res().getString(R.string.point), getColor(unitColor), getDimen(unitSize));
    }

    /** "part/whole", as in sold out of inventory. */
    public static CharSequence formatRatio(int part, int whole) {
        return part + "/" + whole;
    }
}
