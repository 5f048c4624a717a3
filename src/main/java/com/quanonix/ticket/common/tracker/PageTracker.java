/*
 * Maps the app's page and action keys to analytics tags and forwards page visits, actions, events
 * and global properties to the UT tracking service. Lookups go through the static pageNames and
 * actionNames tables. A key with no mapping makes the call return without sending anything, so new
 * pages must be registered in these tables first. The id builders join trackingPrefix with a page
 * or position name.
 */
package com.quanonix.ticket.common.tracker;

import android.app.Activity;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.track.UtEventHelper;
import com.ut.mini.UTAnalytics;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * UT统计类
 */
public final class PageTracker {

	public static final String ACCOUNT_ID_KEY = "account_id";

	public static final String CHANNEL_CODE_KEY = "channel_code";

	public static final String FILM_LIST_PAGE = "FILM_LIST_PAGE";
	public static final String SCHEDULE_PAGE = "SCHEDULE_PAGE";
	public static final String SEAT_PAGE = "SEAT_PAGE";
	public static final String GOODS_LIST_PAGE = "GOODS_LIST_PAGE";
	public static final String ORDER_CONFIRM_PAGE = "ORDER_CONFIRM_PAGE";
	public static final String ORDER_COMPLETE_PAGE = "ORDER_COMPLETE_PAGE";
	public static final String PERFECT_PERSONAL_INFO_PAGE = "PERFECT_PERSONAL_INFO_PAGE";
	public static final String UPDATE_PERSONAL_INFO_PAGE = "UPDATE_PERSONAL_INFO_PAGE";

	/**
	 * Maps each upper-case page key to its lower-case tag, for example SEAT_PAGE to "seat_page".
	 * The map is public and mutable, so callers can add pages.
	 */
	public static Map<String, String> pageNames = new HashMap<String, String>();

	static {
		pageNames.put(FILM_LIST_PAGE, "film_list_page");
		pageNames.put(SCHEDULE_PAGE, "schedule_page");
		pageNames.put(SEAT_PAGE, "seat_page");
		pageNames.put(GOODS_LIST_PAGE, "goods_list_page");
		pageNames.put(ORDER_CONFIRM_PAGE, "order_confirm_page");
		pageNames.put(ORDER_COMPLETE_PAGE, "order_complete_page");
		pageNames.put(PERFECT_PERSONAL_INFO_PAGE, "perfect_personal_info_page");
		pageNames.put(UPDATE_PERSONAL_INFO_PAGE, "update_personal_info_page");

	}

	public static final String GOODS_LIST_ACTION = "GOODS_LIST_ACTION";
	public static final String ORDER_CONFIRM_ACTION = "ORDER_CONFIRM_ACTION";
	public static final String ORDER_COMPLETE_ACTION = "ORDER_COMPLETE_ACTION";

	/**
	 * Action tags are "PAGE.ACTION": ORDER_CONFIRM_ACTION maps to
	 * "ORDER_CONFIRM_PAGE.ORDER_CONFIRM_ACTION". The table ends up with three entries.
	 */
	public static Map<String, String> actionNames = new HashMap<String, String>();

	static {
		actionNames.put(GOODS_LIST_ACTION, GOODS_LIST_PAGE + "."
				+ GOODS_LIST_ACTION);
		actionNames.put(ORDER_CONFIRM_ACTION, ORDER_CONFIRM_PAGE + "."
				+ ORDER_CONFIRM_ACTION);
		actionNames.put(ORDER_COMPLETE_ACTION, ORDER_COMPLETE_PAGE + "."
				+ ORDER_COMPLETE_ACTION);
		actionNames.put(ORDER_CONFIRM_ACTION, ORDER_CONFIRM_PAGE + "."
				+ ORDER_CONFIRM_ACTION);
	}

	private static PageTracker instance = null;

	public static final String PAGE_ENTER_EVENT = "pageEnter";

	public static final String PAGE_LEAVE_EVENT = "pageLeave";

	public static final String CLICK_EVENT = "click";

	private String trackingPrefix;

	private PageTracker() {

	}

	/**
	 * Lazy singleton; synchronized so concurrent first calls create a single instance.
	 */
	public static synchronized PageTracker getInstance() {
		if (instance == null) {
			instance = new PageTracker();
		}
		return instance;
	}

	public void enterPage(Activity activity, String pageKey) {
		String pageTag = pageNames.get(pageKey);
		// Skipped silently for a null activity or an unregistered page key.
		if (null == activity || StringUtil.isNullOrEmpty(pageTag)) {
			return;
		}
		WatlasContext.getUtService().enterPage(activity, pageTag);
	}

	public void leavePage(Activity activity) {
		// Unlike enterPage, this performs no lookup or check and passes the activity straight
		// through.
		WatlasContext.getUtService().leavePage(activity);
	}

	public void sendAction(String pageKey, String actionKey, String... arguments) {
		String pageTag = pageNames.get(pageKey);
		String actionTag = actionNames.get(actionKey);
		// Both keys must be registered. The action is not checked against the page it was
		// registered with.
		if (StringUtil.isNullOrEmpty(pageTag)
				|| StringUtil.isNullOrEmpty(actionTag)) {
			return;
		}
		UtEventHelper.sendAction(pageTag, actionTag,
				arguments);
	}

	public void sendEvent(String eventAction, String... arguments) {
		if (StringUtil.isNullOrEmpty(eventAction)) {
			return;
		}
		UtEventHelper.sendEvent(eventAction, arguments);
	}

	public void setGlobalProperty(String key, String value) {
		// Tracker exceptions are printed and swallowed, so a failure never reaches the caller.
		try {
			UTAnalytics.getInstance().getDefaultTracker()
					.setGlobalProperty(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String buildPositionId(String position) {
		// Produces prefix.position.1.1; prefix "p" with position "buy" gives "p.buy.1.1".
		return new StringBuilder()
				.append(trackingPrefix).append(".").append(position).append(
						".1.1")
				.toString();
	}

	public String buildPageId(String page) {
		// Produces prefix.page, without the ".1.1" suffix that position ids carry.
		return new StringBuilder()
				.append(trackingPrefix).append(".").append(page)
				.toString();
	}
}
