/*
 * Builds a bottom sheet popup offering four status options and a cancel button. The four option
 * buttons share one caller-supplied click listener, and the caller tells them apart by view id.
 * Cancel, or a touch released above the inner layout, closes the window. Nothing here tracks the
 * selection, so acting on a choice and dismissing afterwards is left to the listener.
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

public class MaritalStatusSelelctPopupWindow extends PopupWindow {
    private View mMenuView;
    private Button cancelBtn,singleBun, inLoveBun, marriedBun, beParentsBun;

    public MaritalStatusSelelctPopupWindow(Activity context,
                                           OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater
                .inflate(R.layout.popup_update_marital_status, null);
        singleBun = (Button) mMenuView
                .findViewById(R.id.btn_single);
        inLoveBun = (Button) mMenuView
                .findViewById(R.id.btn_in_love);
        marriedBun = (Button) mMenuView
                .findViewById(R.id.btn_married);
        beParentsBun = (Button) mMenuView
                .findViewById(R.id.btn_be_parents);
        cancelBtn = (Button) mMenuView
                .findViewById(R.id.btn_married_pop_cancel);
        // 选项按钮
        singleBun.setOnClickListener(itemsOnClick);
        // Together with singleBun above, all four options go to the same listener, which must
        // switch on btn_single, btn_in_love, btn_married and btn_be_parents.
        inLoveBun.setOnClickListener(itemsOnClick);
        marriedBun.setOnClickListener(itemsOnClick);
        beParentsBun.setOnClickListener(itemsOnClick);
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
                    // The top edge of pop_layout splits the root into a dismiss zone above it and
                    // the sheet below it. A missing id throws, and the catch below absorbs it.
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
                // Consuming ACTION_DOWN is what lets this listener see the ACTION_UP that triggers
                // the dismiss check.
                return true;
            }
        });

        // Cancel closes the window without calling the caller's listener.
        cancelBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
