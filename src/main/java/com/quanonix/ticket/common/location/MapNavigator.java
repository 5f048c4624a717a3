/*
 * Opens turn-by-turn navigation to a coordinate in an installed map app. It tries one package
 * first and a second only if the first is missing, and otherwise shows a toast asking the user to
 * install one.
 */
package com.quanonix.ticket.common.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.util.AppUtils;

public class MapNavigator {

	private MapNavigator() {
	}

	public static MapNavigator getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * The destination name is used only in the second app's URI, where it is URL-encoded. Any
	 * exception, including a malformed intent URI, ends in the same install toast.
	 */
	public void openNavigation(Context context, double latitude,
			double longitude, String to) {
		try {
			// 高德
			if (AppUtils.getInstance().isAppInstalled(context,
					"com.autonavi.minimap")) {
				Intent intent = new Intent();
				intent.setData(Uri.parse("androidamap://navi?sourceApplication="
						+ context.getPackageName()
						+ "&lat="
						+ latitude
						+ "&lon=" + longitude + "&dev=0&style=2"));
				AppUtils.startBrowsable(intent, context);

			}
			// 百度地图
			else if (AppUtils.getInstance().isAppInstalled(context,
					"com.baidu.BaiduMap")) {
				Intent intent = Intent
						.parseUri(
								"intent://map/direction?destination=latlng:" + latitude + ","
										+ longitude + "|name:" + Uri.encode(to)
										+ "&mode=driving&src=yueke.#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
								0);
				AppUtils.startBrowsable(intent, context);
			} else {
				AppUtils.getInstance().showToast(
						context,
						context.getString(R.string.install_gaode_baidu));
			}
		} catch (Exception e) {
			AppUtils.getInstance().showToast(
					context,
					context.getString(R.string.install_gaode_baidu));
		}

	}

	/**
	 * The holder class defers creating the instance until getInstance first touches it.
	 */
	public static class SingletonHolder {
		public static MapNavigator instance = new MapNavigator();
	}

}
