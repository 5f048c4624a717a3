package com.norrerel.watlas.commonui.ext.watlasservice.ut;

import android.app.Activity;

/**
 * Page tracking told of its page's lifecycle.
 */
public interface UTServiceCallback {
    void onResume();

    void onPause();

    void onH5ContainerResume(Activity activity);
}
