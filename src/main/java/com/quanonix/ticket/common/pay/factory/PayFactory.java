/*
 * Singleton that builds payment implementations by reflection from a pay code. It also gives
 * callers hooks to drop the queued WeChat and CTBC callbacks and to close the member-card dialog.
 */
package com.quanonix.ticket.common.pay.factory;

import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.impl.CARDPay;
import com.quanonix.ticket.common.pay.impl.CTBCPay;
import com.quanonix.ticket.common.pay.impl.WEIXINPay;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.util.ReflectHelper;

import java.util.Locale;

public class PayFactory {
	private String implPackage = "com.quanonix.ticket.common.pay.impl.";

	// 私有化静态内部类，持有单例
	private static class InstanceHolder {
		/**
		 * The holder class is loaded only on the first getInstance call, so the instance is
		 * created lazily and exactly once by class initialization.
		 */
		private static PayFactory instance = new PayFactory();
	}

	private PayFactory() {
	}

	public static PayFactory getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * 创建payment实现类，支持扩展
	 * 
	 * @param payCode  用于实例化Pay实现类（如 WEIXIN、ALIPAY、UNIONPAY）
	 * @return 对应实现类，该实现类实现了Ipay接口；实例化Pay实现类出现异常时返回 null
	 */
	public Ipay<BasePayMo> createPay(String payCode) {
		// Null or empty codes return null before any reflection is tried.
		if (payCode == null || "".equals(payCode)) {
			return null;
		}

		Object tmp = null;
		try {
			// "weixin" becomes com.quanonix.ticket.common.pay.impl.WEIXINPay. Any reflection failure
			// is swallowed, so callers only ever see null.
			tmp = ReflectHelper.getInstance().createInstance(implPackage + payCode.toUpperCase(Locale.ROOT) + "Pay");
		} catch (Exception e) {
			tmp = null;
		}

		if (tmp != null) {
			return (Ipay<BasePayMo>) tmp;
		}
		return null;
	}

	/**
	 * 清空需回调列表信息
	 */
	public void clearPendingCallbacks() {
		// Only the WeChat and CTBC queues are cleared. Their pay methods refuse a new payment
		// while an earlier callback is still queued, so clearing them lets the next payment start.
		WEIXINPay.clearList();
		CTBCPay.clearList();
	}

	/**
	 * 关闭会员卡支付页面
	 */
	public void dismissCardDialog() {
		CARDPay.dismissDialog();
	}
}
