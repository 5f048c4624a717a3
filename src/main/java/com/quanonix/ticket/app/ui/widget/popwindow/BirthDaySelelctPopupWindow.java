/*
 * Builds a bottom sheet popup with a date picker for choosing a birthday, between a confirm button
 * and a close button. The constructor inflates the layout and gives the caller's click listener to
 * the confirm button only. It then sets full width, wrapped height, focus, a slide animation and a
 * transparent background. After confirm, the caller reads the chosen date through the picker
 * getter. The window closes from the close button or from a touch released above the inner layout.
 */
package com.quanonix.ticket.app.ui.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanonix.ticket.R;

public class BirthDaySelelctPopupWindow extends PopupWindow {
    private View mMenuView;
    private DatePicker datepickerBirthday;
    private TextView confirmBun, cancelBun;

    public BirthDaySelelctPopupWindow(final Activity context,
                                      OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater
                .inflate(R.layout.popup_update_birthday, null);
        // The ihttb_right view is the confirm button and ihttb_left is the close button; the texts
        // set below match that.
        confirmBun = (TextView) mMenuView
                .findViewById(R.id.ihttb_right);
        cancelBun = (TextView) mMenuView
                .findViewById(R.id.ihttb_left);
        datepickerBirthday = (DatePicker) mMenuView
                .findViewById(R.id.datepicker_birthday);
        // 确定按钮
        confirmBun.setText(context.getString(R.string.ensure));
        // Only confirm goes to the caller's listener, and that path never calls dismiss, so the
        // listener must close the window itself.
        confirmBun.setOnClickListener(itemsOnClick);

        cancelBun.setText(context.getString(R.string.close));
        // 设置MenuPopWindow的View
        this.setContentView(mMenuView);
        // 设置MenuPopWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置MenuPopWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置MenuPopWindow弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置MenuPopWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // 设置MenuPopWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取touch事件时候点击的坐标，如果不在布局内弹出窗口则关闭
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // If the inner layout id is missing, findViewById returns null and the
                // NullPointerException is caught and logged. The touch is still consumed and the
                // window stays open.
                try {
                    // getTop is in the parent's coordinates and getY is relative to mMenuView. For
                    // example, with a top of 400, a release at y 250 dismisses and a release at y
                    // 500 does not.
                    int height = mMenuView.findViewById(R.id.layout_update_birthday).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes ACTION_DOWN as well, and that is needed for this
                // listener to receive the later ACTION_UP.
                return true;
            }
        });

        cancelBun.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Gives the caller the picker so it can read the year, month and day from inside the confirm
     * listener.
     */
    public DatePicker getDatepickerBirthday() {
        return datepickerBirthday;
    }

}
