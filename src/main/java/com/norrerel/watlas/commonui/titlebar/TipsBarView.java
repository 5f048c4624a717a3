/*
 * Shows a header tip bar with a message and optional refresh controls, and uses a priority so that
 * a lower-priority request cannot replace or hide the current tip. showTipsBar accepts a request
 * only when its priority is at least the stored one. It then records that priority, sets the text,
 * shows or hides the refresh controls, stores the listener and makes the bar visible.
 * hideInfoBanner, at a high enough priority, resets the priority to Integer.MIN_VALUE and hides
 * the bar. Child views are bound in onFinishInflate, so instances must come from the layout
 * (createView) before any other call.
 */
package com.norrerel.watlas.commonui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarListener;
import com.norrerel.watlas.base.featurebridge.tipsbar.TipsBarBean;
import com.norrerel.watlas.commonui.AppResources;

/**
 * 头部提示条
 *
 */
public class TipsBarView extends FrameLayout implements View.OnClickListener{
    private TextView tvInfo = null;
    private View ivProgress = null;
    private TextView tvRefresh = null;
    private ITipsBarListener mTipsBarListener = null;

    /**
     * Priority of the tip now shown; Integer.MIN_VALUE means none, so any request passes. Example:
     * after showTipsBar(5, ...), hideInfoBanner(3) is ignored, while 5 or 7 hides the bar.
     */
    private int currPriority = Integer.MIN_VALUE;
    public TipsBarView(Context context) {
        super(context);
    }

    public TipsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static TipsBarView createView(Context context){
        return createView(context,null);
    }

    public static TipsBarView createView(Context context,ViewGroup parent){
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the view; the cast needs the layout root to be this class.
        return (TipsBarView) LayoutInflater.from(context).inflate(AppResources.layout.view_tips_bar,parent,false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here means a view built with a plain constructor keeps null fields, and
        // showTipsBar would then fail on tvInfo.
        initViews();
    }

    private void initViews(){
        tvInfo = (TextView) this.findViewById(AppResources.id.tv_info_banner);

        tvRefresh = (TextView) this.findViewById(AppResources.id.tv_refresh);
        ivProgress = this.findViewById(AppResources.id.iv_progress);

        tvRefresh.setOnClickListener(this);
        ivProgress.setOnClickListener(this);
    }


    public void hideInfoBanner(int priority) {
    	if (!validPriority(priority)) {
            return;
        }
    	//hide reset priority & hide
    	resetPriority();
        setVisibility(View.GONE);
        stopRefreshAnim();
    }

    private boolean validPriority(int priority) {
        // Equal priorities pass, so a request at the same level can replace or hide the current
        // tip.
        if (priority < currPriority) {
        	Logger.d("tipsbar", "ingnore command. priority:" + priority+ "< currPriority:"+ currPriority);
            return false;
        }

        return true;
    }

    private void resetPriority() {
    	setPriority(Integer.MIN_VALUE);
    }

    private void setPriority(int priority) {
        this.currPriority = priority;
    }

    public void showTipsBar(int priority, TipsBarBean tipsBarBean, ITipsBarListener tipsBarListener){
        // A null bean returns before the priority check, so the stored priority stays unchanged.
        if(tipsBarBean == null){
            return ;
        }

        if (!validPriority(priority)) {
            return;
        }
        setPriority(priority);
        tvInfo.setText(tipsBarBean.getTips());
        updateRefreshable(tipsBarBean.isRefreshable());
        // The listener is replaced even by null; clicks after that only start the animation.
        this.mTipsBarListener = tipsBarListener;
        this.setVisibility(View.VISIBLE);
    }

    private void updateRefreshable(boolean enable){
        // Stops any spinning icon left from the previous tip before the controls are shown or
        // hidden.
        stopRefreshAnim();
        if(enable){
            ivProgress.setVisibility(View.VISIBLE);
            tvRefresh.setVisibility(View.VISIBLE);
        }else{
            ivProgress.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
        }
    }



	@Override
	public void onClick(View v) {
        // Both the refresh text and the progress icon route here; the spin keeps running until a
        // later show or hide stops it, and the listener always gets code 1 with null data.
        startRefreshAnim();
        if (mTipsBarListener != null) {
            mTipsBarListener.onClicked(1, null);
        }
	}
	
	private void stopRefreshAnim() {
		if (ivProgress != null) {
			ivProgress.clearAnimation();
		}
	}
	
	private void startRefreshAnim() {
		if (ivProgress != null) {
			Animation rotateAnim = AnimationUtils.loadAnimation(getContext(),
	                AppResources.anim.anim_loading_round_rotate);
	        // Overrides the interpolator from the animation resource so the rotation runs at a
	        // constant speed.
	        LinearInterpolator interpolator = new LinearInterpolator();
	        rotateAnim.setInterpolator(interpolator);
	        ivProgress.startAnimation(rotateAnim);
		}
	}
}
