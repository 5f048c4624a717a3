/*
 * Wraps a card level upgrade order for display, returning empty text or zero when the model is
 * null and combining dates into one summary line.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CardLevelOrderDetailMo;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

public class CardLevelOrderDetailVo extends BaseVo<CardLevelOrderDetailMo> {

	public CardLevelOrderDetailVo(CardLevelOrderDetailMo cardLevelOrderDetailMo) {
		super(cardLevelOrderDetailMo);
	}
	
	/*** 提升成功 **/
	public static String STATUS_LEVEL_SUCCESS = "LEVEL_SUCCESS";
	
	/*** 提升失败 **/
	public static String STATUS_LEVEL_FAILED = "LEVEL_FAILED";

	public String getOrderId() {
		return mo == null ? "" : mo.orderId;
	}
	
	public String getOrderType() {
		return mo == null ? "" : mo.orderType;
	}

	public String getOrderStatus() {
		return mo == null ? "" : mo.orderStatus;
	}

	public String getLevelName() {
		return mo == null ? "" : mo.levelName;
	}

	public String getValidDate() {
		return mo == null ? "" : mo.validDate;
	}

	public String getCreateTime() {
		return mo == null ? "" : DateUtil.formatTimeString(mo.createTime);
	}

	public long getExpireIn() {
		// An empty or missing value gives 0; any other non-numeric text throws
		// NumberFormatException.
		return mo != null && !StringUtil.isNullOrEmpty(mo.expireIn)? Long.parseLong(mo.expireIn) : 0;
	}

	public String getExpireDate() {
		return mo == null ? "" : DateUtil.formatTimeString(mo.expireDate);
	}

	public String getOrderTimeInfo() {
		// Joins the valid date, two spaces, the formatted expiry date and the suffix meaning
		// "expires".
		return getValidDate() + "  " + getExpireDate()+"到期";
	}

	public String getPrice() {
		// The raw price text gets the yuan sign as a prefix, with no number formatting.
		return mo == null ? "" : "￥"+mo.price;
	}

	public String getWarningInfo() {
		return mo == null ? "" : mo.warningInfo;
	}
	
	public BasePayMo getPayInfo(){
		return mo == null ? null : mo.payInfo;
	}
}
