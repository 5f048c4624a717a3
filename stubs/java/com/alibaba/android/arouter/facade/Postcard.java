// Stand-in for ARouter's Postcard: a path and its extras, opened by navigation.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null, -1, null);
    }

    /** Opens the activity routed at the path; requestCode >= 0 asks for a result. */
    public Object navigation(Context context, int requestCode, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, requestCode, callback);
    }
}
