/*
 * Hosts one web page in a fragment and is reached through the route /watlas/h5. onCreate applies
 * an optional landscape request and inflates the layout. It then builds fragment arguments from
 * the intent, mapping the pay page extras onto url and title and adding a returnUrl. Back presses
 * and activity results reach the fragment first. When an activity launched with the pay action
 * finishes, its pause reports to the callback held by CTBCPay.
 */
package com.norrerel.watlas.commonui.webview.single;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrerel.watlas.commonui.AppResources;
import com.norrerel.watlas.commonui.framework.activity.WatlasNoTitleNoEmptyActivity;
import com.norrerel.watlas.commonui.framework.fragment.WatlasFragment;
import com.norrerel.watlas.commonui.webview.BaseWindvaneFragment;
import com.norrerel.watlas.commonui.webview.WebFragmentRouter;
import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestFactory;
import com.quanonix.ticket.common.pay.callback.MPayCallBack;
import com.quanonix.ticket.common.pay.impl.CTBCPay;

@Route(path = "/watlas/h5")
public class WindvaneActivity extends WatlasNoTitleNoEmptyActivity {

    /** CTBCPay's action: the bank's pay page of an order. */
    private static final String CTBC_PAY_ACTION = "com.quanonix.ticket.webview";

    private WatlasFragment webFragment;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView. Only the exact extra value "landscape" changes
        // anything; any other value, or a missing extra, keeps the default orientation.
        applyOrientation();
        setContentView(AppResources.layout.activity_windvane);
        initFragment();
    }

    private void applyOrientation() {
        if (getIntent() != null && getIntent().hasExtra("orientation")) {
            String orientation = getIntent().getStringExtra("orientation");
            if ("landscape".equals(orientation)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void initFragment() {
        // Opened by action com.quanonix.ticket.webview (the CTBC pay page), the link and the title
        // come as webviewLinkUrl and webviewTitle.
        if (!getIntent().hasExtra("url") && getIntent().hasExtra("webviewLinkUrl")) {
            getIntent().putExtra("url", getIntent().getStringExtra("webviewLinkUrl"))
                    .putExtra("title", getIntent().getStringExtra("webviewTitle"))
                    // the order's return address, where the bank sends the user back: the page closes there
                    .putExtra("returnUrl", PaymentRequestFactory.baseUrl);
        }
        String url = getIntent().getStringExtra("url");
        String spm = getIntent().getStringExtra("spm");
        // The arguments start from every intent extra, so returnUrl and title reach the fragment
        // alongside the three keys set here. A launch with no extras gets an empty bundle instead.
        Bundle params = getIntent().getExtras();
        if (null == params) {
            params = new Bundle();
        }
        params.putString("url", url);
        params.putString("spm", spm);
        params.putString("title_config", getIntent().getStringExtra("title_config"));

        // The url doubles as the fragTag passed to createFragment, which a subclass may override
        // to supply another fragment.
        webFragment = createFragment(url, params);
        getSupportFragmentManager().beginTransaction().replace(AppResources.id.browser_fragment_layout, webFragment)
                .commit();
    }

    protected WatlasFragment createFragment(String fragTag, Bundle params) {
        return WebFragmentRouter.create(this, fragTag, params);
    }

    @Override public void onBackPressed() {
        // Only a BaseWindvaneFragment is asked. When it reports the press as handled, the activity
        // stays open.
        if (webFragment != null && webFragment instanceof BaseWindvaneFragment) {
            BaseWindvaneFragment fragment = (BaseWindvaneFragment) webFragment;
            boolean handle = fragment.onBackPressed();
            if (handle) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The CTBC pay page, closed by back or at its return address, hands its outcome to the payment
     * that opened it: the page cannot tell whether the bank was paid, so the order's screen reads
     * the order again.
     */
    @Override protected void onPause() {
        super.onPause();
        // isFinishing limits the report to the activity actually closing, not to a pause for
        // another screen. The action check limits it to pay launches.
        if (isFinishing() && CTBC_PAY_ACTION.equals(getIntent().getAction())) {
            MPayCallBack callBack = CTBCPay.getCallBack();
            // With no callback registered in CTBCPay, nothing is reported.
            if (callBack != null) {
                callBack.onPayFail(-1, getString(R.string.pay_handing));
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        utCallback.onH5ContainerResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; WindvaneFragment picks out its own file chooser code and
        // ignores the rest.
        if (null != webFragment) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected int getExitAnimation() {
        return AppResources.anim.slide_out_right;
    }

    @Override protected int getEnterAnimation() {
        return AppResources.anim.slide_in_right;
    }

}
