/*
 * Shows a tip strip of a given height in the anchor view's parent, or in its grandparent as a
 * fallback. The strip slides down over one second, stays until three seconds after the start, then
 * slides back up over one second and is removed. The same strip is reused between show calls
 * unless the text changes. The tipView field is shared by show, createTipView and the animation
 * listeners: it is set when a strip is built and cleared when the slide-up ends or is cancelled,
 * so the next show builds a new one. A tap collapses the strip early, once per show call.
 */
package com.alibaba.aliweex.bundle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;


public class SlideTipBar {
    private Context context;
    private View anchorView;
    private TextView tipView = null;
    private boolean canDismiss = true;

    public SlideTipBar(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createTipView(Drawable drawableLeft, String tipStr, final int height) {
        // The old strip is detached before a new one is built, so two strips never stack in the
        // container.
        if (tipView != null) {
            ViewParent drawerView = tipView.getParent();
            if (drawerView != null && drawerView instanceof ViewGroup) {
                ((ViewGroup) drawerView).removeView(tipView);
            }
        }
        tipView = new TextView(context);
        tipView.setTextColor(Color.parseColor("#666666"));
        tipView.setBackgroundColor(Color.parseColor("#ffe7b3"));
        tipView.setText(tipStr);
        tipView.setGravity(Gravity.CENTER_VERTICAL);

        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tipView.setCompoundDrawables(drawableLeft, null, null, null);
            // For example, a height of 100 gives 10 px of left padding and a 10 px gap between the
            // icon and the text.
            int padding = height / 10;
            tipView.setCompoundDrawablePadding(padding);
            tipView.setPadding(padding, 0, 0, 0);
        }

        // setElevation exists only from Lollipop onward; swallowing the error lets older platforms
        // show the strip without a shadow.
        try {
            tipView.setElevation(2);
        } catch (Throwable e) {}
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // If the anchor has no parent, the strip is never attached.
        ViewParent parent = anchorView.getParent();
        if(null != parent){
            // If the parent's addView throws (for example an AdapterView, or a parent that is not
            // a ViewGroup), the strip is added to the grandparent instead.
            try{
                ((ViewGroup) parent).addView(tipView, params);
            }catch(Exception e){
                parent = parent.getParent();
                if(null != parent){
                    ((ViewGroup)parent).addView(tipView, params);
                }
            }
        }

    }

    public void show(Drawable drawableLeft, String tipStr, final int height) {
        // A strip is rebuilt only when there is none or a non-null text differs from the current
        // one; a null text, or the same text, reuses the existing strip, and the drawable and
        // height passed in are then ignored.
        if (tipView == null || (tipStr != null && !tipStr.equals(tipView.getText()))) {
            createTipView(drawableLeft, tipStr, height);
        }
        // Raises the strip above its siblings so it is not covered by the anchor.
        tipView.bringToFront();
        tipView.setTranslationY(0);
        // Slides in from fully hidden above (-height) to its resting position over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipView, "translationY", -height, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000);
        //animator1做动画，参数1，为tipbar，参数为y轴的位移，0~-height
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(tipView, "translationY", 0, -height);
        animator1.setDuration(1000);
        animator1.setInterpolator(new DecelerateInterpolator());
        // The set starts the slide-in at time 0 and the slide-out 3000 ms after the set starts, so
        // the timeline is 0–1000 ms in, held until 3000, then 3000–4000 ms out.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        //让它等待3秒后再做动画
        animatorSet.play(animator1).after(3000);

        //给animator1添加监听
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后，把tipView移除并设置为null
                if (tipView != null) {
                    ViewParent parent = tipView.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(tipView);
                    }
                    tipView = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide-up cleans up the strip in the same way as a finished one.
                if (tipView != null) {
                    ViewParent parent = tipView.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(tipView);
                    }
                    tipView = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
        // Reset on every show so each new display can be tapped away once.
        canDismiss = true;
        //给tipView添加点击Listener，点击后立即收起
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canDismiss) {
                    // Cancelling the set drops the slide-in and the pending delay; animator1 is
                    // then played alone at once, moving the strip from 0 to -height, and its
                    // listener removes the strip when it ends.
                    animatorSet.cancel();
                    //立即播放收起动画
                    AnimatorSet animatorSet1 = new AnimatorSet();
                    animatorSet1.play(animator1);
                    animatorSet1.start();
                    // canDismiss is set back to true by each call to show, so only the first tap
                    // on a bar collapses it early.
                    canDismiss = false;
                }
            }
        });

    }

}
