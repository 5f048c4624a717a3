package com.quanonix.ticket.common.util;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists placed inside scrolling pages: they show all their rows at full height and do not
 * scroll themselves; adapter rows keep their data binding in the view's tag.
 */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /** The row to reuse, or a new one of the layout. */
    public static View getConvertView(LayoutInflater inflater, View convertView, int layoutRes) {
        return convertView != null ? convertView : inflater.inflate(layoutRes, null);
    }

    /** The binding kept in the row's tag, or null for a new row (its tag is still its layout's name). */
    public static Object getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof String ? null : tag;
    }

    /** The list ignores drags, so the page around it scrolls instead. */
    public static void disableScroll(AbsListView list) {
        list.setVerticalScrollBarEnabled(false);
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getActionMasked() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    public static void setupListView(ListView list) {
        list.setDivider(null);
    }

    /**
     * Makes the list exactly as tall as all the rows its adapter shows now (for an expandable list,
     * the groups and their open children), dividers included; rowCount is the caller's item count
     * and does not limit the rows measured.
     */
    public static void setListViewHeight(ListView list, int rowCount) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), 0), list.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        height += list.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        ViewGroup.LayoutParams params = list.getLayoutParams();
        if (params != null) {
            params.height = height;
            list.setLayoutParams(params);
        }
    }

    /** Groups stay open: no indicator and group taps do nothing. */
    public static void initExpandableList(ExpandableListView list) {
        list.setGroupIndicator(null);
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    public static void expandAllGroups(ExpandableListView list, int groupCount) {
        for (int i = 0; i < groupCount; i++) {
            list.expandGroup(i);
        }
    }

    /** Every group of the expandable list is open. */
    public static void setItemCount(ExpandableListView list, int count) {
        expandAllGroups(list, count);
    }

    /** Every group's view is kept once built, so the list never rebinds while the page scrolls. */
    public static void setItemCount(RecyclerView list, int count) {
        list.setNestedScrollingEnabled(false);
        list.setItemViewCacheSize(count);
    }
}
