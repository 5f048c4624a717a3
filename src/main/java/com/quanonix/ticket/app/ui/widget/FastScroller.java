/*
 * Draws section names in a column along the right edge of a ListView and turns touches in that
 * column into jumps to a section. The owning list feeds it the adapter, its size, its first
 * visible position, and its draw and touch calls. The cached names, the list size and
 * currentSection are the state those calls share. The bar does nothing until setAdapter receives a
 * SectionIndexer and onSizeChanged receives a real height.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The index bar of an IndexableListView: the section names of its SectionIndexer adapter down the
 * right edge; touching a name jumps the list to that section.
 */
public class FastScroller {

    private final ListView listView;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionIndexer indexer;
    private String[] sections = new String[0];
    private int listWidth;
    private int listHeight;
    /**
     * Stays at -1 until a scroll or touch sets it, so no name is bold.
     */
    private int currentSection = -1;

    public FastScroller(Context context, ListView listView) {
        this.listView = listView;
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            Object[] all = indexer.getSections();
            // A null section array gives an empty bar. Each name is turned into a string once here
            // rather than on every draw.
            sections = new String[all == null ? 0 : all.length];
            for (int i = 0; i < sections.length; i++) {
                sections[i] = String.valueOf(all[i]);
            }
        } else {
            indexer = null;
            sections = new String[0];
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        listWidth = w;
        listHeight = h;
    }

    public void onScroll(int firstVisibleItem) {
        if (indexer != null) {
            currentSection = indexer.getSectionForPosition(firstVisibleItem);
        }
    }

    public void onListInteraction() {
        listView.invalidate();
    }

    public void detach() {
        indexer = null;
        sections = new String[0];
    }

    private float barWidth() {
        return 20 * density;
    }

    private float rowHeight() {
        // Splits the list height evenly, e.g. 26 names over 520 px gives 20 px rows. It returns 0
        // with no sections to avoid dividing by zero.
        return sections.length == 0 ? 0 : (float) listHeight / sections.length;
    }

    public void draw(Canvas canvas) {
        // Centres each name in a bar 20 dp wide at the right edge.
        float x = listWidth - barWidth() / 2;
        float row = rowHeight();
        for (int i = 0; i < sections.length; i++) {
            paint.setFakeBoldText(i == currentSection);
            // The baseline is the row centre plus a third of the text size, which roughly centres
            // the glyphs. With 20 px rows and 24 px text, row 2 draws at 40 + 10 + 8 = 58.
            canvas.drawText(sections[i], x, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    /** A touch on the bar jumps to the section under it and is taken; any other touch is not. */
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches left of the bar, or any touch with no sections, go back to the list's own
        // handling.
        if (indexer == null || sections.length == 0 || ev.getX() < listWidth - barWidth()) {
            return false;
        }
        // Maps y to a row, clamped to the valid range, e.g. y 95 with 20 px rows gives row 4. A y
        // past the end gives the last row.
        int section = Math.max(0, Math.min(sections.length - 1, (int) (ev.getY() / rowHeight())));
        currentSection = section;
        listView.setSelection(indexer.getPositionForSection(section));
        listView.invalidate();
        return true;
    }
}
