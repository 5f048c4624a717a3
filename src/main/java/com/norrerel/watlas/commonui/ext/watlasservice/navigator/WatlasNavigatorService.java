/*
 * Opens pages for links through ARouter. Every navigatorTo overload funnels into the five-argument
 * version. That version turns web links into H5 scheme links, merges the link's data and the
 * caller's params into one Bundle, and starts a prefetch. It then routes in a fixed order: a
 * native target from SchemeRegistry, then a Weex scheme config chosen by container type. When
 * neither matches, it reports onLost to the caller's callback or, without a callback, opens a Weex
 * 404 page. generateRequestCode hands out increasing codes starting at 9000.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.navigator;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.yulebao.utils.BundleUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.scheme.SchemeRegistry;
import com.norrerel.watlas.commonui.ext.dataprefetch.DataPrefetch;
import com.norrerel.watlas.service.biz.navigator.INavigatorCallback;
import com.norrerel.watlas.service.biz.navigator.INavigatorService;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerType;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;

import java.util.Map;

public class WatlasNavigatorService implements INavigatorService {

    /**
     * Passed as the request code when a caller gives no Activity.
     */
    public static final int NO_REQUEST_CODE = -1;
    private static String TAG = WeexDefaults.PREFIX + "NavigatorHelper";
    private int requestCounter = 9000;

    public static String toH5Scheme(String link) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }

        if (link.toLowerCase().startsWith("http://")
                || link.toLowerCase().startsWith("https://")) {
            String encodedLink = Uri.encode(link);
            if (!TextUtils.isEmpty(encodedLink)) {
                return "watlas://h5?url=" + encodedLink;
            }
        }

        return link;
    }

    /**
     * Same as toH5Scheme, but wraps the link under the "weex" host.
     */
    public static String toWeexScheme(String link) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }

        if (link.toLowerCase().startsWith("http://")
                || link.toLowerCase().startsWith("https://")) {
            String encodedLink = Uri.encode(link);
            if (!TextUtils.isEmpty(encodedLink)) {
                return "watlas://weex?url=" + encodedLink;
            }
        }

        return link;
    }


    @Override
    public void navigatorTo(String link) {
        navigatorTo(link, null);
    }

    @Override
    public void navigatorTo(String link, Map<String, String> params) {
        navigatorTo(link, params, null);
    }

    @Override
    public void navigatorTo(String host, String sceneName, Map<String, String> params) {
        // Builds the link from host and scene through SchemeRegistry. It then navigates with no
        // callback, so a miss ends on the 404 page.
        String link = SchemeRegistry.getInstance().buildUrl(host, sceneName);
        navigatorTo(link, params);

    }

    @Override
    public void navigatorTo(String link, final Map<String, String> params, final INavigatorCallback callback) {
        // No Activity and NO_REQUEST_CODE, so ARouter starts the page without expecting a result.
        navigatorTo(null, link, params, NO_REQUEST_CODE, callback);
    }

    @Override
    public void navigatorTo(Activity curActivity, String link, Map<String, String> params, int requestCode, final INavigatorCallback callback) {
        NavigationCallback arouteCallback = null;
        if (callback != null) {
            // Only found and lost are forwarded to the caller's callback; arrival and interrupt
            // are ignored. With no callback, ARouter gets null.
            arouteCallback = new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    callback.onFound();
                }


                @Override
                public void onLost(Postcard postcard) {
                    callback.onLost();
                }

                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onInterrupt(Postcard postcard) {

                }
            };
        }

        // Plain web links are rewritten first, so they resolve through the "h5" host, like any
        // other scheme link.
        String realLink = toH5Scheme(link);

        Uri uri = null;
        Bundle extrasBundle = null;
        if (!TextUtils.isEmpty(realLink)) {
            uri = Uri.parse(realLink);
            extrasBundle = BundleUtils.toBundle(realLink);
        }

        // Caller params are added after the link-derived extras, so a key present in both ends up
        // with the params value.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                if (extrasBundle == null) {
                    extrasBundle = new Bundle();
                }

                extrasBundle.putString(key, params.get(key));
            }
        }

        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();


            // Only a link with both a scheme and a host is routed; anything else falls through to
            // the not-found handling below.
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                if (extrasBundle == null) {
                    extrasBundle = new Bundle();
                }

                if (DataPrefetch.isPrefetchEnabled()) {
                    // Prefetch receives the inner page URL taken from the original link, not the
                    // rewritten realLink.
                    DataPrefetch.getInstance().getDispatcher().processPrefetch(extractUrl(link, params), params);
                }

                {
                    extrasBundle.putLong("performance_key_launch_time", WatlasContext.getConfig().getServerTime());
                    extrasBundle.putString("performance_key_page_name", scheme + "://" + host);
                }

                // A native registration takes precedence over any Weex config for the same scheme
                // and host.
                String target = SchemeRegistry.getInstance().resolveNativeScheme(scheme, host);

                if (!TextUtils.isEmpty(target)) {
                    ARouter.getInstance().build(target).with(extrasBundle).navigation(curActivity, requestCode, arouteCallback);
                    return;
                }


                BaseSchemeConfig schemeConfig = WeexFacade.getInstance().getBundleManager().findSchemeConfig(scheme, host);
                if (schemeConfig != null) {
                    final SchemeContainerType type = SchemeContainerType.mapStringToValue(schemeConfig.containerType);
                    // Each container type maps to a fixed route path. Every route receives the
                    // same extras plus the config under "schemeConfig".
                    switch (type) {
                        case SINGLE_WEEX:
                            Logger.debug(TAG, " container type SINGLE_WEEX");

                            ARouter.getInstance().build("/watlas/weex")
                                    .with(extrasBundle)
                                    .withSerializable("schemeConfig", schemeConfig)
                                    .navigation(curActivity, requestCode, arouteCallback);
                            return;
                        case TAB_WEEX:
                            Logger.debug(TAG, " container type TAB_WEEX");
                            ARouter.getInstance().build("/watlas/tabWeex")
                                    .with(extrasBundle)
                                    .withSerializable("schemeConfig", schemeConfig)
                                    .navigation(curActivity, requestCode, arouteCallback);
                            return;


                        case TAB_CONTAINER:
                            Logger.debug(TAG, " container type TAB_CONTAINER");
                            ARouter.getInstance().build("/watlas/tabContainer")
                                    .with(extrasBundle)
                                    .withSerializable("schemeConfig", schemeConfig)
                                    .navigation(curActivity, requestCode, arouteCallback);
                            return;


                        case POPUP_WEEX:
                            Logger.debug(TAG, " container type POPUP_WEEX");
                            ARouter.getInstance().build("/watlas/popupWeex")
                                    .with(extrasBundle)
                                    .withSerializable("schemeConfig", schemeConfig)
                                    .navigation(curActivity, requestCode, arouteCallback);
                            return;

                        // break leaves the switch and continues to the not-found handling below.
                        case UNKNOWN:
                            Logger.error(TAG, " container type:" + schemeConfig.containerType + "  not supported yet");
                            break;
                    }
                } else {
                    Logger.error(TAG, "can't found it in weex schemeConfig. url:" + link);
                }
            }
        }

        // Reached whenever no branch above returned, including links with no parsable scheme or
        // host.
        Logger.error(TAG, "can't found this url in Weex&Native scheme. url:" + link);
        // With a callback, the caller handles the miss and no page is opened. Without one, a 404
        // page is shown.
        if (callback != null) {
            callback.onLost();
        } else {
            String scheme = uri != null ? uri.getScheme() : null;

            // A null uri comes from an empty link; the 404 lookup then defaults to the "watlas"
            // scheme.
            if (scheme == null) {
                scheme = "watlas";
            }

            //此处为了复用weex的配置
            BaseSchemeConfig schemeConfig = WeexFacade.getInstance().getBundleManager().findSchemeConfig(scheme, "weex404");
            // A config registered under host "weex404" is used only when its container type is
            // single Weex. Otherwise the built-in error config is used.
            if ( schemeConfig != null && SchemeContainerType.SINGLE_WEEX.getContainerName().equalsIgnoreCase(schemeConfig.containerType)) {
                Logger.error(TAG, " jump to moviepro weex 404 page ");

                // The callback is null here because the caller supplied none.
                ARouter.getInstance().build("/watlas/weex")
                        .with(extrasBundle)
                        .withSerializable("schemeConfig", schemeConfig)
                        .navigation(curActivity, requestCode, null);

            } else {
                Logger.error(TAG, " jump to local setting weex 404 page");
                SingleWeexSchemeConfig weexErrorConfig = SingleWeexSchemeConfig.createErrorConfig();
                ARouter.getInstance().build("/watlas/weex")
                        .with(extrasBundle)
                        .withSerializable("schemeConfig", weexErrorConfig)
                        .navigation(curActivity, requestCode, null);
            }
        }

    }

    @Override
    public int generateRequestCode() {
        // Post-increment: the first call returns 9000, the next 9001.
        return requestCounter++;
    }




    @Override
    public String getServiceName() {
        return "watlas_navigator";
    }

    @Override
    public void notifyServiceRegistered(String name) {
        // Do nothing
    }


    /**
     * Returns the inner page URL of a watlas weex or h5 link, as read by BundleUtils.parseQuery.
     * If the link has no url query value, it uses params' "url" entry instead. Every other link,
     * and any empty result, gives back fullUrl unchanged.
     */
    private String extractUrl(String fullUrl, Map<String, String> params) {
        String extractUrl = null;
        if (!TextUtils.isEmpty(fullUrl)
                && (fullUrl.toLowerCase().startsWith("watlas://weex")
                || fullUrl.toLowerCase().startsWith("watlas://h5"))) {
            Map<?, ?> map = BundleUtils.parseQuery(fullUrl);
            extractUrl = (String) map.get("url");
            if (TextUtils.isEmpty(extractUrl) && params != null) {
                extractUrl = params.get("url");
            }
        }

        return !TextUtils.isEmpty(extractUrl) ? extractUrl : fullUrl;
    }


}
