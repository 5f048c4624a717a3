/*
 * Serves general page actions over the WindVane bridge: title bar setup, dialing, opening and
 * closing web windows, toasts, a tips bar, downloads and analytics events. execute routes each
 * call by action name. Each handler parses the JSON params into one of the small model classes at
 * the bottom, then acts through WatlasContext services, the hosting WebView's feature providers or
 * Android system services, and answers through the callback context. Title and menu actions go to
 * a lazily created NavigationBarJsBridge that shares this plugin's context, WebView and parameter
 * object. A true return marks the action as claimed, even for names that do nothing here.
 */
package com.quanonix.ticket.app.base.watlas.bridge;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.StringUtils;
import com.ali.yulebao.utils.ToastUtil;
import com.alibaba.fastjson.annotation.JSONField;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarListener;
import com.norrerel.watlas.base.featurebridge.tipsbar.TipsBarBean;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.webview.IWebViewFeature;
import com.norrerel.watlas.base.featurebridge.webview.JsResultModel;
import com.norrerel.watlas.commonui.titlebar.TitleBarConfig;
import com.norrerel.watlas.h5.bridge.NavigationBarJsBridge;
import com.norrerel.watlas.util.JsonUtils;
import com.quanonix.ticket.common.tracker.PageTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieJsBridge extends WVApiPlugin {

	/**
	 * Created on the first title bar action and reused afterwards. It must be initialized with
	 * this plugin's context and WebView before its first execute.
	 */
	private NavigationBarJsBridge navigationBarBridge = null;

	private static final String setWebViewTitleAction = "setWebViewTitle";
	private static final String regNavMenuItemAction = "regNavMenuItem";
	private static final String regLeftMenuItemAction = "regLeftMenuItem";
	private static final String getPushIdAction = "getPushId";
	private static final String launchDialerAction = "launchDialer";
	private static final String pushWebWindowAction = "pushWebWindow";
	private static final String navigateToAction = "navigateTo";
	private static final String toastAction = "toast";
	private static final String shareAction = "share";
	private static final String showTipsBarAction = "showTipsBar";
	private static final String hideTipsBarAction = "hideTipsBar";
	private static final String getTipsBarStatusAction = "getTipsBarStatus";
	private static final String popWebWindowAction = "popWebWindow";
	private static final String buryingPointAction = "buryingPoint";

	private static final String downloadAction = "download";

	private static final String downloadImageAction = "downloadImage";

	private static final String downloadImageFinishEvent = "download_image_finish";

	private static final String logTag = "JsBridge";

	private static final String successStatus = "success";

	private static final String failStatus = "fail";

	/**
	 * Names from showTipsBar onward are compared ignoring case, except buryingPoint, which needs
	 * an exact match like the earlier names. For example, "SHOWTIPSBAR" is handled, but "TOAST"
	 * falls through to false.
	 */
	@Override
	public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
		Logger.log(logTag, "execute/in action:" + action + " params = " + params);
		// title bar actions are handled by the navigation bar bridge
		if (setWebViewTitleAction.equals(action) || regNavMenuItemAction.equals(action)
				|| regLeftMenuItemAction.equals(action)) {
			// Initialization runs only once per plugin instance; every later title bar action
			// reuses the same delegate.
			if (navigationBarBridge == null) {
				navigationBarBridge = new NavigationBarJsBridge();
				navigationBarBridge.initialize(mContext, mWebView, paramObj, null);
			}
			// The delegate's return value is passed straight back, so an action the delegate
			// rejects is reported unhandled here too.
			return navigationBarBridge.execute(action, params, wvCallBackContext);
		} else if (getPushIdAction.equals(action)) {
			return true;
		} else if (launchDialerAction.equals(action)) {
			dialTel(params, wvCallBackContext);
			return true;
		} else if (pushWebWindowAction.equals(action)) {
			openWebWindow(params, wvCallBackContext);
			return true;
		} else if (navigateToAction.equals(action)) {
			navigateTo(params, wvCallBackContext);
			return true;
		} else if (toastAction.equals(action)) {
			showToast(params, wvCallBackContext);
			return true;
		} else if (shareAction.equals(action)) {
			return true;
		} else if (showTipsBarAction.equalsIgnoreCase(action)) {
			showTipsBar(params, wvCallBackContext);
			return true;
		} else if (hideTipsBarAction.equalsIgnoreCase(action)) {
			hideTipsBar(wvCallBackContext);
			return true;
		} else if (getTipsBarStatusAction.equalsIgnoreCase(action)) {
			getTipsBarStatus(wvCallBackContext);
			return true;
		} else if (popWebWindowAction.equalsIgnoreCase(action)) {
			popWebWindow(params, wvCallBackContext);
			return true;
		} else if (downloadAction.equalsIgnoreCase(action)) {
			downloadFile(params, wvCallBackContext);
			return true;
		} else if (downloadImageAction.equalsIgnoreCase(action)) {
			return true;
		} else if (buryingPointAction.equals(action)) {
			reportBuryingPoint(params, wvCallBackContext);
			return true;
		}
		return false;
	}

	/**
	 * Opens the dialer with the number filled in rather than placing the call; ACTION_DIAL needs
	 * no call permission. If the params hold no usable tel value, no callback is sent.
	 */
	private void dialTel(String params, WVCallBackContext wvCallBackContext) {
		TelModel telModel = JsonUtils.parseObject(params, TelModel.class);
		if (telModel != null && !StringUtils.isBlank(telModel.tel)) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// The number is appended without escaping, so tel "123" becomes the URI tel:123.
			intent.setData(Uri.parse("tel:" + telModel.tel));
			try {
				mContext.startActivity(intent);
				wvCallBackContext.success();
			} catch (Exception e) {
				wvCallBackContext.error();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens url through the navigator service. The page's title bar config is serialized to JSON
	 * and passed in the extra data under the key title_config.
	 */
	private void openWebWindow(String params, WVCallBackContext wvCallBackContext) {
		UrlModel urlModel = JsonUtils.parseObject(params, UrlModel.class);
		if (urlModel != null && !StringUtils.isBlank(urlModel.url)) {
			String titleConfigStr = null;
			try {
				titleConfigStr = JsonUtils.toJsonString(urlModel.titleConfig);
				Map<String, String> extraData = null;
				// extraData stays null, not an empty map, unless serialization produced a string.
				if (titleConfigStr != null) {
					extraData = new HashMap<>();
					extraData.put("title_config", titleConfigStr);
				}
				WatlasContext.getNavigatorService().navigatorTo(urlModel.url, extraData);
				wvCallBackContext.success();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("mira", e.toString());
				wvCallBackContext.error();
			}
		} else {
			// A missing or blank url is only logged, and the page receives no callback.
			Logger.log("mira", "error");
		}

	}

	/**
	 * Unlike openWebWindow, the page's param map goes to the navigator unchanged. A missing or
	 * blank url answers with an error.
	 */
	private void navigateTo(String params, WVCallBackContext wvCallBackContext) {

		NavModel model = JsonUtils.parseObject(params, NavModel.class);
		if (model != null && !StringUtils.isBlank(model.url)) {
			WatlasContext.getNavigatorService().navigatorTo(model.url, model.param);
			wvCallBackContext.success();
		} else {
			wvCallBackContext.error();
		}
	}

	/**
	 * Wraps the title text in a NavBarItem of type 3 and hands it to the WebView's title bar
	 * provider. Errors when params fail to parse or the page has no title bar provider.
	 */
	private void setNavBarTitle(String params, WVCallBackContext wvCallBackContext) {
		TitleModel titleModel = JsonUtils.parseObject(params, TitleModel.class);
		if (titleModel != null) {
			ITitleBarFeature feature = getTitleBarFeature();
			if (feature != null) {
				NavBarItem title = new NavBarItem();
				title.content = titleModel.title;
				title.type = 3;
				feature.setNavBarTitle(title);
				wvCallBackContext.success();
			} else {
				wvCallBackContext.error();
			}
		} else {
			wvCallBackContext.error();
		}
	}

	private void setNavBarRightItems(String params, WVCallBackContext wvCallBackContext) {
		NavMenuModel menuModel = JsonUtils.parseObject(params, NavMenuModel.class);
		if (menuModel != null) {
			ITitleBarFeature titleBarFeature = getTitleBarFeature();
			if (titleBarFeature != null) {
				// A null items list is passed on as null, not as an empty list.
				List<NavBarItem> condition = null;
				// items are added in reverse order
				if (menuModel.items != null) {
					condition = new ArrayList<NavBarItem>();
					// For items [A, B, C] the title bar receives [C, B, A].
					for (int i = menuModel.items.size() - 1; i >= 0; i--) {
						condition.add(menuModel.items.get(i));
					}
				}
				titleBarFeature.setNavBarRightItem(condition);
				wvCallBackContext.success();
			} else {
				wvCallBackContext.error();
			}
		} else {
			wvCallBackContext.error();
		}
	}

	private void setNavBarLeftItems(String params, WVCallBackContext wvCallBackContext) {
		NavMenuModel menuModel = JsonUtils.parseObject(params, NavMenuModel.class);
		if (menuModel != null) {
			ITitleBarFeature titleBarFeature = getTitleBarFeature();
			if (titleBarFeature != null) {
				// Left items keep the page's order and may be null.
				titleBarFeature.setNavBarLeftItem(menuModel.items);
				wvCallBackContext.success();
			} else {
				wvCallBackContext.error();
			}
		} else {
			wvCallBackContext.error();
		}
	}

	/**
	 * Uses the application context, so the toast does not depend on the current activity. A
	 * missing or blank msg answers with an error.
	 */
	private void showToast(String params, WVCallBackContext wvCallBackContext) {
		ToastModel toastModel = JsonUtils.parseObject(params, ToastModel.class);

		if (toastModel != null && !StringUtils.isBlank(toastModel.msg)) {
			ToastUtil.showToast(WatlasContext.getApplication(), toastModel.msg);
			wvCallBackContext.success();
			return;
		}
		wvCallBackContext.error();
	}

	/**
	 * Each feature getter looks up a provider that the hosting WebView registered under a fixed
	 * name. The provider is returned only if it implements the expected interface. Null means
	 * there is no WebView or no matching provider, and callers treat that as the feature being
	 * unavailable.
	 */
	private ITipsBarFeature getTipsBarFeature() {
		if (mWebView != null) {
			Object jsObject = mWebView.getJsObject("provider_tips_bar");
			if (jsObject != null && jsObject instanceof ITipsBarFeature) {
				return (ITipsBarFeature) jsObject;
			}
		}
		return null;
	}

	private IWebViewFeature getWebViewFeature() {
		if (mWebView != null) {
			Object jsObject = mWebView.getJsObject("provider_web_view");
			if (jsObject != null && jsObject instanceof IWebViewFeature) {
				return (IWebViewFeature) jsObject;
			}
		}
		return null;
	}

	private ITitleBarFeature getTitleBarFeature() {
		if (mWebView != null) {
			Object jsObject = mWebView.getJsObject("provider_title_bar");
			if (jsObject != null && jsObject instanceof ITitleBarFeature) {
				return (ITitleBarFeature) jsObject;
			}
		}
		return null;
	}

	/**
	 * Passes 2 as the first argument, the same value hideTipsBar uses. Registers a listener that
	 * reports click type 1 to the page as the event refresh-clicked and ignores other click types.
	 * The params are parsed even when no provider exists, and a null bean is handed to the
	 * provider as is.
	 */
	private void showTipsBar(String params, final WVCallBackContext wvCallBackContext) {
		ITipsBarFeature tipsBarFeature = getTipsBarFeature();
		TipsBarBean tipsBarBean = JsonUtils.parseObject(params, TipsBarBean.class);
		if (tipsBarFeature != null) {
			tipsBarFeature.showTipsBar(2, tipsBarBean, new ITipsBarListener() {
				@Override
				public void onClicked(int type, Object args) {
					final WVResult result = new WVResult();
					switch (type) {
					case 1:
						result.addData("event", "refresh-clicked");
						// This runs later, on every click of type 1, so the callback context is
						// captured as final for the listener.
						wvCallBackContext.success(result);
						break;
					}
				}
			});
		} else {
			wvCallBackContext.error();
		}
	}

	private void hideTipsBar(final WVCallBackContext wvCallBackContext) {
		ITipsBarFeature tipsBarFeature = getTipsBarFeature();
		if (tipsBarFeature != null) {
			// When no tips bar provider exists, no callback is sent.
			tipsBarFeature.hideTipsBar(2);
			wvCallBackContext.success();
		}
	}

	private void getTipsBarStatus(final WVCallBackContext wvCallBackContext) {
		ITipsBarFeature tipsBarFeature = getTipsBarFeature();
		if (tipsBarFeature != null) {
			int status = tipsBarFeature.getTipsBarStatus();
			final WVResult result = new WVResult();
			// Status 0 maps to "visiable" and any other value to "invisiable"; the page must
			// compare against these exact strings.
			result.addData("status", status == 0 ? "visiable" : "invisiable");
			wvCallBackContext.success(result);
		}
	}

	/**
	 * Hands the parsed result model to the WebView feature to close the window. The page receives
	 * no callback in either case.
	 */
	private void popWebWindow(String params, WVCallBackContext wvCallBackContext) {

		IWebViewFeature webViewFeature = getWebViewFeature();

		JsResultModel model = JsonUtils.parseObject(params, JsResultModel.class);

		if (webViewFeature != null) {
			webViewFeature.popWebWindow(model);
		}
	}

	/**
	 * 下载
	 */
	private void downloadFile(String params, WVCallBackContext wvCallBackContext) {

		DownloadModel downloadModel = JsonUtils.parseObject(params, DownloadModel.class);
		// A missing or blank url returns without a callback.
		if (downloadModel == null || StringUtils.isBlank(downloadModel.url)) {
			return;
		}

		// useSystem is a string, and only a value that Boolean.valueOf reads as true selects the
		// system DownloadManager, meaning "true" in any letter case. For example, "TRUE" selects
		// it, while "1" or "yes" falls back to the VIEW intent.
		boolean isUseSystem = !StringUtils.isBlank(downloadModel.useSystem) && Boolean.valueOf(downloadModel
				.useSystem);

		if (isUseSystem) {
			//使用系统下载
			DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadModel.url));
			// Downloads may use both Wi-Fi and mobile data, and a notification shows while the
			// download runs.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request
					.NETWORK_MOBILE);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			// Without a title, fixed default Chinese texts fill the title and the description.
			// Otherwise the page's title fills both.
			request.setTitle(TextUtils.isEmpty(downloadModel.title) ? "示例应用报告下载" : downloadModel.title);
			request.setDescription(TextUtils.isEmpty(downloadModel.title) ? "报告下载" : downloadModel.title);
			// enqueue returns the download id, and a negative id is treated as failure.
			long download = dm.enqueue(request);
			if (wvCallBackContext != null) {
				if (download >= 0) {
					wvCallBackContext.success();
				} else {
					wvCallBackContext.error();
				}
			}
		} else {
			// Otherwise the url is handed to whichever app handles VIEW, usually a browser for
			// http links. The page gets no callback, and a failure to start the activity is only
			// printed.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(downloadModel.url);
			intent.setData(content_url);
			try {
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends an analytics event to PageTracker, chosen by event_id. "click" sends an action with
	 * the page name, action key and extra text. "pageEnter" records entry into pageName on the
	 * hosting activity. Any other id is sent as a plain event with action_key. Empty params or
	 * unparseable JSON return silently, and no path answers the page.
	 */
	private void reportBuryingPoint(String params, WVCallBackContext wvCallBackContext) {

		if (TextUtils.isEmpty(params)) {
			return;
		}

		BuryingPointModel buryingPoint = null;
		try {
			buryingPoint = JsonUtils.parseObject(params, BuryingPointModel.class);
		} catch (Exception ex) {
		}
		if (buryingPoint == null) {
			return;
		}
		if ("click".equals(buryingPoint.eventId)) {
			PageTracker.getInstance().sendAction(buryingPoint.pageName, buryingPoint.actionKey, buryingPoint
					.extraToString());
		} else if ("pageEnter".equals(buryingPoint.eventId)) {
			// Requires mContext to be an Activity; any other context makes this cast throw
			// ClassCastException.
			PageTracker.getInstance().enterPage((Activity) mContext, buryingPoint.pageName);
		} else {
			PageTracker.getInstance().sendEvent(buryingPoint.eventId, buryingPoint.actionKey);
		}
	}

	/**
	 * The model classes below are filled from page JSON by field name, and fields the JSON omits
	 * stay null.
	 */
	public static class TelModel implements Serializable {
		public String tel;
	}

	public static class UrlModel implements Serializable {
		public String url;
		public TitleBarConfig titleConfig;
	}

	public static class TitleModel implements Serializable {
		public String title;
	}

	public static class ToastModel implements Serializable {
		public String msg;
	}

	public static class NavMenuModel implements Serializable {
		public List<NavBarItem> items;
	}

	public static class NavMenuItem implements Serializable {
		public String menuId;
		public String title;
	}

	/**
	 * param becomes the navigator's extra data unchanged.
	 */
	public static class NavModel implements Serializable {

		public String url;
		public HashMap<String, String> param;
	}

	public static class DownloadModel implements Serializable {
		public String title;
		public String url;
		public String useSystem;
	}

	public static class DownloadImageModel implements Serializable {
		public String imgUrl;
		public String saveFileName;
	}

	/**
	 * The JSON keys are snake_case, and the annotations map event_id, action_key, page_name and
	 * extra onto these fields. For example, {"event_id":"click","page_name":"home"} gives eventId
	 * "click" and pageName "home".
	 */
	public static class BuryingPointModel implements Serializable {
		@JSONField(name = "event_id")
		public String eventId;
		@JSONField(name = "action_key")
		public String actionKey;
		@JSONField(name = "page_name")
		public String pageName;
		@JSONField(name = "extra")
		public Map<String, String> extra;

		public String extraToString() {
			String result = "";
			if (extra == null || extra.isEmpty()) {
				return result;
			}
			return result;
		}
	}

}
