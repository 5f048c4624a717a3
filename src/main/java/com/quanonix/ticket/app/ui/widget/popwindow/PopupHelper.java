/*
 * Wraps a PopupWindow that is built from either a layout resource or a ready view. The
 * constructors call createPopup, which sets size, focus, outside touch and the popup_bg
 * background. When the content holds a ListView with android.R.id.list, the list methods find it
 * lazily and fill it from strings or a given adapter. The show methods place the window against an
 * anchor or at an absolute position. The activity is held weakly, so list filling skips the
 * adapter once it has been collected.
 */
package com.quanonix.ticket.app.ui.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanonix.ticket.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class PopupHelper {

    /**
     * Found lazily on first use and cleared by setContentView, so it always belongs to the current
     * content.
     */
    private ListView listView;
    private PopupWindow popupWindow;
    private View contentView;
    private ArrayAdapter<String> adapter;
    /**
     * Held weakly so the helper does not keep the activity alive. Each use must allow get() to
     * return null.
     */
    private WeakReference<Activity> activityRef;

    public PopupHelper(Activity activity, int res, int width, int height) {
        activityRef = new WeakReference<Activity>(activity);
        // The activity is still strongly held by the constructor argument here, so get() is not
        // null.
        contentView = LayoutInflater.from(activityRef.get()).inflate(res, null);
        createPopup(width, height);
    }

    public PopupHelper(Activity activity, View view, int width, int height) {
        activityRef = new WeakReference<Activity>(activity);
        contentView = view;
        createPopup(width, height);
    }

    public void setSize(int width, int height) {
        if (popupWindow != null) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    private void createPopup(int width, int height) {
        // If either value is MATCH_PARENT, both are overridden, e.g. (300, MATCH_PARENT)
        // becomes MATCH_PARENT by WRAP_CONTENT and the 300 is dropped.
        if (width == LayoutParams.MATCH_PARENT || height == LayoutParams.MATCH_PARENT)
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        else
            popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        // With focus, outside touch and a background set, a touch outside the window delivers
        // ACTION_OUTSIDE to the interceptor below.
        popupWindow.setOutsideTouchable(true);
        Drawable bg = activityRef.get().getResources().getDrawable(R.drawable.popup_bg);
        popupWindow.setBackgroundDrawable(bg);

        // 点击弹出框外边时，弹出框消失
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The window is dismissed directly, without the isShowing check that
                // dismissIfShowing uses.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                // Returning false leaves the event to the window's normal handling after the
                // outside check.
                return false;
            }
        });

    }

    public void setAnimationStyle(int animationStyle) {
        if (popupWindow != null)
            popupWindow.setAnimationStyle(animationStyle);
    }

    public void setContentView(View contentView) {
        if (popupWindow != null) {
            // The cached listView is reset, so list calls look up the list in the new content.
            this.contentView = contentView;
            listView = null;
            popupWindow.setContentView(this.contentView);
        }
    }


    /**
     * No null check is needed, because both constructors create popupWindow before returning.
     */
    public void setBackground(Drawable bg) {
        popupWindow.setBackgroundDrawable(bg);
    }

    public void setArrayItems(int layout, int textViewId, List<String> items) {
        // The content must contain a ListView with the id android.R.id.list; otherwise listView
        // stays null and setAdapter throws.
        if (listView == null)
            listView = (ListView) contentView.findViewById(android.R.id.list);
        // If the activity has been collected, no new adapter is built and the list keeps its
        // previous items.
        if (activityRef.get() != null) {
            adapter = new ArrayAdapter<String>(activityRef.get(), layout, textViewId, items);
            listView.setAdapter(adapter);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (listView == null)
            listView = (ListView) contentView.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView == null)
            listView = (ListView) contentView.findViewById(android.R.id.list);
        listView.setOnItemClickListener(listener);
    }

    public void showAlignedRight(View anchor) {
        // This gives right-edge alignment for an explicit pixel width. For example, an anchor 200
        // wide with a popup 300 wide gives -100, which shifts the popup 100 px left.
        int xOffset = anchor.getWidth() - popupWindow.getWidth() ;
        popupWindow.showAsDropDown(anchor, xOffset, 0);
    }

    public void showAsDropDownAt(View anchor, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown() {
        if (popupWindow != null)
            popupWindow.showAsDropDown(contentView);
    }

    public void showAsDropDownOffset(int x, int y) {
        if (popupWindow != null)
            popupWindow.showAsDropDown(contentView, x, y);
    }

    /**
     * Checking isShowing first lets this be called in any state, including after the window is
     * already closed.
     */
    public void dismissIfShowing() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * INPUT_METHOD_NEEDED plus ADJUST_RESIZE lets the keyboard open and resizes the window so
     * fields stay visible. Call this before showing the window.
     */
    public void adjustSoftInput(){
        if(popupWindow!=null){
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
