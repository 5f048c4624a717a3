/*
 * The static factories write url, template path, bundleUrl and options into the fragment's
 * arguments. When given a positive container id, they also put the fragment into that container
 * with a replace transaction. onActivityCreated then calls renderPage, which builds a fresh weex
 * instance from those arguments and renders it asynchronously. That instance is the state
 * everything shares: resume, pause, activity results and destroy are forwarded to it only while it
 * is non-null. Its render callbacks put the rendered root view into the FrameLayout made in
 * onCreateContentView and report the end of rendering for page timing.
 */
package com.norrerel.watlas.commonui.weex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrerel.watlas.commonui.framework.fragment.WatlasFragment;
import com.norrerel.watlas.weex.support.util.FileUtils;
import com.norrerel.watlas.widget.widget.emptyview.EmptyType;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment that shows one weex page: its page is the local template file given at creation, else
 * the subclass's default template, else the page URL (the argument, else the subclass's default).
 */
public abstract class BaseWatlasWeexFragment extends WatlasFragment implements IWXRenderListener {
    /**
     * Argument keys read back by renderPage and getUTPageName. FRAGMENT_ARG_OPTIONS holds a
     * serializable map that is merged into the render options.
     */
    public static final String FRAGMENT_ARG_WATLAS_UT_PAGE_NAME = "arg_watlas_ut_page_name";
    public static final String FRAGMENT_ARG_URL = "arg_url";
    public static final String FRAGMENT_ARG_BUNDLE_URL = "arg_bundle_url";
    public static final String FRAGMENT_ARG_TEMPLATE_PATH = "arg_template_path";
    public static final String FRAGMENT_ARG_OPTIONS = "arg_options";

    /**
     * Null before the first render and again after destroyWeex, so each forwarding method checks
     * it first.
     */
    private WXSDKInstance wxsdkInstance;
    /**
     * Host for the weex root view. It stays null until onCreateContentView runs, and onViewCreated
     * fills it.
     */
    private FrameLayout container;

    public static Fragment newInstanceWithUrl(FragmentActivity activity, Class<? extends BaseWatlasWeexFragment> clazz,
                                              String url, String bundleUrl, int containerId, Bundle args) {
        // A non-null args bundle is written into directly rather than copied, so the caller's
        // bundle gains these keys.
        Bundle arguments = args == null ? new Bundle() : args;
        arguments.putString(FRAGMENT_ARG_URL, url);
        arguments.putString(FRAGMENT_ARG_BUNDLE_URL, bundleUrl);
        return create(activity, clazz, containerId, arguments);
    }

    public static Fragment newInstanceWithTemplate(FragmentActivity activity, Class<? extends BaseWatlasWeexFragment> clazz,
                                                   String templatePath, String bundleUrl, int containerId, Bundle args) {
        // No URL key is written here, so renderPage falls back to getDefaultUrl when the template
        // file is missing and there is no default template.
        Bundle arguments = args == null ? new Bundle() : args;
        arguments.putString(FRAGMENT_ARG_TEMPLATE_PATH, templatePath);
        arguments.putString(FRAGMENT_ARG_BUNDLE_URL, bundleUrl);
        return create(activity, clazz, containerId, arguments);
    }

    /** The page fragment already in the container, or a new one for url put there. */
    public static Fragment checkCreateInstanceWithUrl(FragmentActivity activity, Class<? extends BaseWatlasWeexFragment> clazz,
                                                      String url, HashMap<String, Object> options, int containerId,
                                                      Bundle args) {
        // A container id of zero or less skips the lookup, so a new fragment is always made.
        Fragment existing = containerId > 0 ? activity.getSupportFragmentManager().findFragmentById(containerId) : null;
        // isInstance is false for null. A fragment already present is returned as-is, and the new
        // url, options and args are ignored.
        if (clazz.isInstance(existing)) {
            return existing;
        }
        Bundle arguments = args == null ? new Bundle() : args;
        if (options != null) {
            arguments.putSerializable(FRAGMENT_ARG_OPTIONS, options);
        }
        // The URL serves as both the page URL and the bundleUrl.
        return newInstanceWithUrl(activity, clazz, url, url, containerId, arguments);
    }

    private static Fragment create(FragmentActivity activity, Class<? extends BaseWatlasWeexFragment> clazz,
                                   int containerId, Bundle arguments) {
        // Fragment.instantiate builds the class by reflection, so each subclass needs a public
        // no-argument constructor.
        Fragment fragment = Fragment.instantiate(activity, clazz.getName(), arguments);
        // With no positive container id, the fragment is returned unattached and the caller must
        // add it.
        if (containerId > 0) {
            // The class name is the tag. commitAllowingStateLoss lets this run after the activity
            // saved its state, but then the transaction may be lost on restore.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, clazz.getName()).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** The page source to show instead of a URL; null for none. */
    protected String getDefaultTemplate() {
        return null;
    }

    /** The page URL when the arguments name none. */
    protected String getDefaultUrl() {
        return null;
    }

    /** The page's instance; made by createWXSDKInstance. */
    protected WXSDKInstance createWXSDKInstance() {
        // Called once per render by renderPage. A subclass overrides it to hand back a prepared
        // instance.
        return new WXSDKInstance(getActivity());
    }

    public WXSDKInstance getWXSDKInstance() {
        return wxsdkInstance;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new FrameLayout(inflater.getContext());
        return this.container;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rendering waits until the activity exists, since createWXSDKInstance needs getActivity.
        renderPage();
    }

    @SuppressWarnings("unchecked")
    private void renderPage() {
        // Destroys any earlier instance first, so a repeated render leaves no old instance
        // running.
        destroyWeex();
        wxsdkInstance = createWXSDKInstance();
        // Registers this fragment so onViewCreated, onRenderSuccess and onException come back to
        // it.
        wxsdkInstance.registerRenderListener(this);
        Bundle args = getArguments();
        Map<String, Object> options = new HashMap<>();
        // The instanceof check skips a missing value or a non-map under the key. The entries are
        // copied so that render options never alter the stored arguments.
        if (args != null && args.getSerializable(FRAGMENT_ARG_OPTIONS) instanceof Map) {
            options.putAll((Map<String, Object>) args.getSerializable(FRAGMENT_ARG_OPTIONS));
        }
        String pageName = getUTPageName();
        String templatePath = args == null ? null : args.getString(FRAGMENT_ARG_TEMPLATE_PATH);
        // A template path that points to an existing file wins. A missing file or no path falls
        // back to getDefaultTemplate.
        String template = templatePath != null && FileUtils.exists(templatePath)
                ? FileUtils.readFile(new File(templatePath)) : getDefaultTemplate();
        String url = args == null ? null : args.getString(FRAGMENT_ARG_URL);
        // Both null and "" count as no URL here.
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }
        // An explicit bundle URL wins. For example, newInstanceWithTemplate with a null bundleUrl
        // and no URL argument ends with bundleUrl equal to getDefaultUrl().
        options.put("bundleUrl", args != null && args.getString(FRAGMENT_ARG_BUNDLE_URL) != null
                ? args.getString(FRAGMENT_ARG_BUNDLE_URL) : url);
        // Timing starts before either render call, so it covers both the template and the URL
        // path.
        performanceSetCurrentUrl(url);
        performanceNotifyRenderStart();
        // A template, when present, is rendered in place of the URL. With neither, renderByUrl
        // gets a null URL.
        if (template != null) {
            wxsdkInstance.render(pageName, template, options, null, WXRenderStrategy.APPEND_ASYNC);
        } else {
            wxsdkInstance.renderByUrl(pageName, url, options, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    public void fireGlobalEvent(String eventName, Map<String, Object> params) {
        if (wxsdkInstance != null) {
            // A null params map is replaced by an empty one. Nothing is sent when no instance
            // exists.
            wxsdkInstance.fireGlobalEventCallback(eventName, params == null ? new HashMap<String, Object>() : params);
        }
    }

    /** Page views tell the page when they come and go; a subclass may stop that. */
    protected boolean enableNotifyWeexForVisiable() {
        return true;
    }

    protected void onWXViewRenderSuccess(WXSDKInstance instance) {
    }

    /**
     * Clearing the field after onActivityDestroy stops every later forwarding call from reaching
     * the dead instance.
     */
    protected void destroyWeex() {
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityDestroy();
            wxsdkInstance = null;
        }
    }

    @Override
    public String getUTPageName() {
        Bundle args = getArguments();
        String name = args == null ? null : args.getString(FRAGMENT_ARG_WATLAS_UT_PAGE_NAME);
        // An empty or missing argument falls back to the superclass's page name.
        return TextUtils.isEmpty(name) ? super.getUTPageName() : name;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityResume();
            // The page only gets its resume event while an instance exists and the subclass has
            // not turned events off.
            if (enableNotifyWeexForVisiable()) {
                fireGlobalEvent("onWindowResume", null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityPause();
            if (enableNotifyWeexForVisiable()) {
                fireGlobalEvent("onWindowPause", null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The weex instance is destroyed before the fragment's own teardown runs.
        destroyWeex();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The container replaces any earlier root view, so a re-render shows a single view.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // Rendering is reported finished on success here and on failure in onException, so the
        // timing always ends.
        performanceNotifyRenderFinished();
        onWXViewRenderSuccess(instance);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        performanceNotifyRenderFinished();
        // A failed render switches the empty view, when there is one, to its error state.
        if (emptyView != null) {
            emptyView.setCurrType(EmptyType.ERROR);
        }
    }
}
