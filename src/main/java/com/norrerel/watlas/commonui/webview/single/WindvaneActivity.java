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

@Route(path = "/watlas/h5")
public class WindvaneActivity extends WatlasNoTitleNoEmptyActivity {

    private WatlasFragment webFragment;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                    .putExtra("title", getIntent().getStringExtra("webviewTitle"));
        }
        String url = getIntent().getStringExtra("url");
        String spm = getIntent().getStringExtra("spm");
        Bundle params = getIntent().getExtras();
        if (null == params) {
            params = new Bundle();
        }
        params.putString("url", url);
        params.putString("spm", spm);
        params.putString("title_config", getIntent().getStringExtra("title_config"));

        webFragment = createFragment(url, params);
        getSupportFragmentManager().beginTransaction().replace(AppResources.id.browser_fragment_layout, webFragment)
                .commit();
    }

    protected WatlasFragment createFragment(String fragTag, Bundle params) {
        return WebFragmentRouter.create(this, fragTag, params);
    }

    @Override public void onBackPressed() {
        if (webFragment != null && webFragment instanceof BaseWindvaneFragment) {
            BaseWindvaneFragment fragment = (BaseWindvaneFragment) webFragment;
            boolean handle = fragment.onBackPressed();
            if (handle) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override protected void onResume() {
        super.onResume();
        utCallback.onH5ContainerResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
