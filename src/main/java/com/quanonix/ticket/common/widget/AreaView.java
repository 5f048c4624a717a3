/*
 * Keeps a list of polygons, each turned into a Region clipped to its bounding box and paired with
 * a listener. On a press inside any polygon the view claims the gesture, so it also receives the
 * release. On release, the first polygon in insertion order that contains the point gets a
 * ClickEvent with the float coordinates. Touches outside every polygon go to FrameLayout's default
 * handling.
 */
package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A view with clickable polygons over its content (an image map): a tap that ends inside a
 * polygon tells that polygon's listener. Points are in this view's pixels, x and y in turn.
 */
public class AreaView extends FrameLayout {
    public interface OnAreaViewClickListener {
        void onAreaViewClick(ClickEvent event);
    }

    public static class ClickEvent {
        public final float x;
        public final float y;

        ClickEvent(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private static class Area {
        final Region region = new Region();
        final OnAreaViewClickListener listener;

        /**
         * points needs at least one x,y pair; an odd last value is skipped by the i + 1 test. For
         * example, {0,0,10,0,10,10} makes a right triangle.
         */
        Area(float[] points, OnAreaViewClickListener listener) {
            this.listener = listener;
            Path path = new Path();
            path.moveTo(points[0], points[1]);
            for (int i = 2; i + 1 < points.length; i += 2) {
                path.lineTo(points[i], points[i + 1]);
            }
            path.close();
            android.graphics.RectF bounds = new android.graphics.RectF();
            path.computeBounds(bounds, true);
            // Region.setPath needs a clip region; the bounds are rounded outwards so pixels on the
            // polygon's edges are not cut off.
            region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                    (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        }
    }

    private final List<Area> areas = new ArrayList<>();

    public AreaView(Context context) {
        super(context);
    }

    public AreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPoly(float[] points, OnAreaViewClickListener listener) {
        areas.add(new Area(points, listener));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN is what makes this view get the rest of the gesture;
        // outside all polygons super decides instead.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return hit(event) != null || super.onTouchEvent(event);
        }
        // The release is hit-tested anew, so pressing in one polygon and releasing in another
        // notifies the second one, and releasing outside them notifies none.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Area area = hit(event);
            if (area != null) {
                area.listener.onAreaViewClick(new ClickEvent(event.getX(), event.getY()));
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private Area hit(MotionEvent event) {
        for (Area area : areas) {
            // Coordinates are truncated to whole pixels; where polygons overlap, the one added
            // first wins.
            if (area.region.contains((int) event.getX(), (int) event.getY())) {
                return area;
            }
        }
        return null;
    }
}
