/*
 * Builds a bottom sheet popup with two option buttons and a cancel button, for choosing one of two
 * values. Both option buttons report to one caller-supplied listener. Cancel, or a touch released
 * above the inner layout, closes the window. Width, focus, animation and the transparent
 * background are set the same way as in the other selection popups.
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
import android.widget.Button;
import android.widget.PopupWindow;

import com.quanonix.ticket.R;

public class GanderSelelctPopupWindow extends PopupWindow {
    private View mMenuView;
    private Button cancelBtn, manBun, womanBun;

    public GanderSelelctPopupWindow(Activity context,
                                    OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater
                .inflate(R.layout.popup_update_gender, null);
        manBun = (Button) mMenuView
                .findViewById(R.id.btn_man);
        womanBun = (Button) mMenuView
                .findViewById(R.id.btn_woman);
        cancelBtn = (Button) mMenuView
                .findViewById(R.id.btn_genderpop_cancel);
        // 选项按钮
        manBun.setOnClickListener(itemsOnClick);
        // Both options share one listener, so it must tell btn_man and btn_woman apart by view id.
        // This class never dismisses after an option click.
        womanBun.setOnClickListener(itemsOnClick);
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

                try {
                    // If pop_layout has a top of 300, a release at y 120 counts as above the sheet
                    // and dismisses. A release at y 350 lands on the sheet and is ignored.
                    int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every touch on the root is consumed, which keeps the ACTION_DOWN that the
                // ACTION_UP check depends on.
                return true;
            }
        });

        // Cancel only closes the window and never reaches the caller's listener.
        cancelBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
