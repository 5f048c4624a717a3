/*
 * Inflates an error view from a ViewStub in the root view and controls its message and visibility.
 * showError puts the given message, or a string resource when the message is null or empty, into
 * the text view and makes the error view visible, while hideError sets it to GONE. Clicks on the
 * error view are forwarded to whatever retry listener was stored last. After releaseView,
 * setRetryListener, showError and hideError all do nothing.
 */
package com.alibaba.aliweex.bundle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.aliweex.R;

public class ErrorViewHolder {
    private View errorView;
    private Context context;
    private View.OnClickListener retryListener;
    private TextView errorText;
    public ErrorViewHolder(Context context, View rootView) {
        this.context = context;
        // Inflating replaces the stub with its layout, so the text view lookup below has to come
        // after this call.
        errorView = ((ViewStub) rootView.findViewById(R.id.wx_fragment_error)).inflate();
        // The text view is searched from the root, so it is found inside the newly inflated
        // layout; if it is missing, errorText stays null and setErrorText skips it.
        errorText = (TextView) rootView.findViewById(R.id.wa_common_error_text);
    }

    private void setErrorText(String txt) {
        if (errorText != null && txt != null) {
            errorText.setText(txt);
        }
    }

    /**
     * 设置刷新监听
     */
    public void setRetryListener(View.OnClickListener listener) {
        if (errorView != null) {
            this.retryListener = listener;
            errorView.setClickable(true);
            // The wrapper reads the retryListener field at click time, so passing null makes
            // clicks do nothing while the view stays clickable.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 显示默认错误提示
     */
    public void showDefaultError() {
        showError(null);
    }

    /**
     * 显示错误提示
     */
    public void showError(String error) {
        if (errorView != null && context != null) {
            // For example, showError(null) and showError("") both show the weex_common_error_data
            // resource, while showError("timeout") shows "timeout".
            setErrorText(TextUtils.isEmpty(error) ? getResourceString(R.string.weex_common_error_data) : error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private String getResourceString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 隐藏错误提示
     */
    public void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void releaseView() {
        errorView = null;
    }
}
