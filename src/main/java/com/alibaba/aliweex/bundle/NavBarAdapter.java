/*
 * Handles push requests given as a JSON string by reading its url, changing any scheme other than
 * http or https to http, and passing the rebuilt url, the parsed JSON and the held activity to the
 * subclass's openUrl. pop is not handled and returns false. The activity comes from the
 * constructor and is dropped by clearActivity, after which openUrl receives null.
 */
package com.alibaba.aliweex.bundle;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.aliweex.adapter.INavigationBarModuleAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.utils.WXLogUtils;

import org.json.JSONObject;

public abstract class NavBarAdapter extends INavigationBarModuleAdapter implements IActivityNavBarSetter {

    private static final String TAG = "WXNavBarAdapter";

    private FragmentActivity activity;

    public NavBarAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * push new page
     */
    @Override
    public boolean push(String params) {
        // Empty params count as handled, so nothing is opened.
        if (TextUtils.isEmpty(params)) {
            return true;
        }
        try {
            JSONObject jsonRsp = new JSONObject(params);
            String url = jsonRsp.optString("url", "");
            if (!TextUtils.isEmpty(url)) {
                Uri originUri = Uri.parse(url);
                String initScheme = originUri.getScheme();
                Uri.Builder builder = originUri.buildUpon();
                if (!TextUtils.equals(initScheme, "http") &&
                        !TextUtils.equals(initScheme, "https")) {
                    builder.scheme("http");
                }
                openUrl(getActivity(), builder.build().toString(), jsonRsp);
            }
        } catch (Exception e) {
            // Malformed JSON and any exception from openUrl are only logged.
            WXLogUtils.e(TAG, WXLogUtils.getStackTrace(e));
        }
        // True is returned on every path, including a missing url and failed parsing.
        return true;
    }

    @Override
    public boolean pop(String params) {
        return false;
    }

    public void clearActivity() {
        activity = null;
    }

    protected FragmentActivity getActivity() {
        return activity;
    }

    /**
     * open url
     */
    public abstract void openUrl(Activity activity, String url, JSONObject params);
}
