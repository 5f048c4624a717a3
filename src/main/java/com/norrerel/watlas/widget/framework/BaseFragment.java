/*
 * Builds the fragment's view from a subclass-supplied content view plus an optional title bar,
 * info banner and empty view, and forwards dialog, toast and finish requests to the host activity.
 * onCreateView is final. It calls the three create hooks, then onCreateContentView, and stacks the
 * results in a RelativeLayout inflated from fragment_base_layout. Each IWatlasDialog method goes
 * through getBaseActivity and does nothing while the fragment has no activity, so requests made
 * while detached are dropped without error. The only state kept is mTitleBar, set during view
 * creation.
 */
package com.norrerel.watlas.widget.framework;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ali.yulebao.utils.ToastUtil;
import com.norrerel.watlas.AppResources;
import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;

public abstract class BaseFragment extends Fragment implements IWatlasDialog {

    /**
     * Holds the title bar that onCreateView added. It stays null when createTitleBar returns null,
     * so subclasses must check it before use.
     */
    protected View mTitleBar;

    /**
     * Hook for a title bar placed at the top of the wrapper layout. Returning null, the default,
     * leaves it out, and a returned view's id is overwritten with base_title_bar.
     */
    protected View createTitleBar(LayoutInflater inflater) {
        return null;
    }

    /**
     * Hook for a banner placed below the title bar, or at the top when there is no title bar.
     * Null, the default, leaves it out, and a returned view's id is replaced with
     * base_info_banner.
     */
    protected View createInfoBannerView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Hook for a view shown in place of the content. onCreateView adds it hidden (GONE), so a
     * subclass has to make it visible itself.
     */
    protected View createEmptyView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Casts the host activity, so a host that is not a BaseActivity throws ClassCastException
     * here. Returns null before attach and after detach, which is what the null checks below rely
     * on.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Supplies the fragment's main view. It is called once per onCreateView, after the three
     * optional hooks.
     */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three hooks run before onCreateContentView, so a hook cannot rely on views the
        // content method creates.
        View titleBar = createTitleBar(inflater);
        View emptyView = createEmptyView(inflater);
        View infoBanner = createInfoBannerView(inflater);

        // With no extra views the content view is returned unwrapped, so the container applies its
        // own layout params as usual.
        if (titleBar == null && infoBanner == null && emptyView == null) {
            return onCreateContentView(inflater, container, savedInstanceState);
        }

        View contentView = onCreateContentView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's XML layout params are dropped and the
        // fragment container supplies them when it attaches the view.
        RelativeLayout baseLayout = (RelativeLayout) inflater.inflate(AppResources.layout.fragment_base_layout, null);

        if (titleBar != null) {
            RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The fixed id is what the banner, the content and the empty view anchor to with BELOW
            // rules.
            titleBar.setId(AppResources.id.base_title_bar);
            baseLayout.addView(titleBar, titleBarParams);
            mTitleBar = titleBar;
        }
        if (infoBanner != null) {
            RelativeLayout.LayoutParams infoBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            infoBanner.setId(AppResources.id.base_info_banner);
            // Without a title bar the banner gets no rule and sits at the top of the
            // RelativeLayout.
            if (titleBar != null) {
                infoBannerParams.addRule(RelativeLayout.BELOW, AppResources.id.base_title_bar);
            }
            baseLayout.addView(infoBanner, infoBannerParams);
        }
        RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Content sits below the banner when there is one, otherwise below the title bar. For
        // example, with both a title bar and a banner the stack is title, banner, then content
        // filling the remaining height.
        if (infoBanner != null) {
            contentViewParams.addRule(RelativeLayout.BELOW, AppResources.id.base_info_banner);
        } else {
            contentViewParams.addRule(RelativeLayout.BELOW, AppResources.id.base_title_bar);
        }
        // Added after the title bar and banner, so it draws above them wherever they overlap.
        baseLayout.addView(contentView, contentViewParams);
        if (emptyView != null) {
            RelativeLayout.LayoutParams emptyViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The empty view anchors to the title bar, not to the banner, so when shown it covers
            // the banner as well as the content. It is added last and therefore draws above both.
            emptyViewParams.addRule(RelativeLayout.BELOW, AppResources.id.base_title_bar);
            baseLayout.addView(emptyView, emptyViewParams);
            // Starts hidden; switching it to VISIBLE is left to the subclass.
            emptyView.setVisibility(View.GONE);
        }
        return baseLayout;
    }

    @Override
    public void showProgressDialogDelay(final CharSequence message, boolean show, final DialogInterface.OnCancelListener listener,
                                        boolean cancelable, boolean ignoreMinDuration, long delay) {
        // Each forwarding method checks for a host first, so while detached the request is dropped
        // without error.
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialogDelay(message, show, listener, cancelable, ignoreMinDuration, delay);
        }
    }

    @Override
    public void showLightLoadingDialogWithDelay(CharSequence message, boolean show, long delay) {
        if (getBaseActivity() != null) {
            getBaseActivity().showLightLoadingDialogWithDelay(message, show, delay);
        }
    }

    @Override
    public void showProgressDialogMinDur(final CharSequence message, boolean show, final DialogInterface.OnCancelListener listener,
                                         boolean cancelable) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialogMinDur(message, show, listener, cancelable);
        }
    }

    @Override
    public void showProgressDialogDelay(CharSequence message, boolean show, long delay) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialogDelay(message, show, delay);
        }
    }

    @Override
    public void dismissProgressDialogDelay() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissProgressDialogDelay();
        }
    }

    /**
     * Uses getActivity rather than getBaseActivity, so toasts work in any host activity; this
     * overload always uses the short duration.
     */
    public void toast(String msg) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), msg, Toast.LENGTH_SHORT);
        }
    }

    public void toast(String msg, int duration) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), msg, duration);
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment; it does nothing while detached.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The alert overloads pass every argument through unchanged, so flags such as value or center
     * take whatever meaning the activity gives them.
     */
    @Override
    public void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener
            positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        if (getBaseActivity() != null) {
            getBaseActivity().alert(title, message, positiveButtonText, positiveButtonListener, negativeButtonText,
                    negativeButtonListener);
        }
    }

    @Override
    public void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener
            positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
                      Boolean cancelable, View extraView, boolean roundCorner) {
        if (getBaseActivity() != null) {
            getBaseActivity().alert(title, message, positiveButtonText, positiveButtonListener,
                    negativeButtonText, negativeButtonListener, cancelable, extraView, roundCorner);
        }
    }

    @Override
    public void alert(String title, CharSequence message, String positiveButtonText, DialogInterface.OnClickListener
            positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
                      Boolean cancelable, View extraView, boolean center, boolean value) {
        if (getBaseActivity() != null) {
            getBaseActivity().alert(title, message, positiveButtonText, positiveButtonListener,
                    negativeButtonText, negativeButtonListener, cancelable, extraView, center, value);
        }
    }

    @Override
    public void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener
            positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
                      View extraView) {
        if (getBaseActivity() != null) {
            getBaseActivity().alert(title, message, positiveButtonText, positiveButtonListener,
                    negativeButtonText, negativeButtonListener, extraView);
        }
    }

    @Override
    public void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener
            positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
                      boolean value) {
        if (getBaseActivity() != null) {
            getBaseActivity().alert(title, message, positiveButtonText, positiveButtonListener,
                    negativeButtonText, negativeButtonListener, value);
        }
    }

    @Override
    public void showProgressDialog(boolean cancelable, CharSequence message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(cancelable, message);
        }
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(CharSequence message, boolean show, DialogInterface.OnCancelListener listener, boolean cancelable) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(message, show, listener, cancelable);
        }
    }

    @Override
    public void showProgressDialog(CharSequence message, boolean show, final DialogInterface.OnCancelListener listener,
                                   boolean cancelable, boolean ignoreMinDuration) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(message, show, listener, cancelable, ignoreMinDuration);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // The request goes to the host activity, so it acts on the activity's progress dialog; it
        // does nothing while detached.
        if (getBaseActivity() != null) {
            getBaseActivity().dismissProgressDialog();
        }
    }

    @Override
    public void showLightLoadingDialog(CharSequence message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showLightLoadingDialog(message);
        }
    }

    @Override
    public void showLightLoadingDialogWithDelay(CharSequence message, long delay) {
        if (getBaseActivity() != null) {
            getBaseActivity().showLightLoadingDialogWithDelay(message, delay);
        }
    }
}
