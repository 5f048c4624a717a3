/*
 * Wraps a member card level model, giving defaults such as "0" growth and level code "V0" when the
 * model is null. The current and next level numbers are both derived from the level code string.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CardLevelInfoMo;
import com.quanonix.ticket.biz.model.CardLevelRightsInfo;
import com.quanonix.ticket.biz.model.CardLevelRulesInfo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class CardLevelInfoVo extends BaseVo<CardLevelInfoMo> implements Serializable{

	public CardLevelInfoVo(CardLevelInfoMo cardLevelInfoMo) {
		super(cardLevelInfoMo);
	}
	
    public String getAccountId() {
    	// There is no null check here or in the three list getters, unlike the other getters.
    	return mo.accountId;
    }
    
	// 已有成长值
	public String getGrowth() {
		return mo == null ? "0" : String.valueOf(mo.growth);
	}

	// 成长值名称
	public String getGrowthDisplayName() {
		return mo == null ? TicketBaseApplication.getStr(R.string.mine_growth_value) : mo.growthDisplayName;
	}

	public int getLevelId() {
		return mo == null ? 0 : mo.levelId;
	}

	// 下个等级id
	public int getNextLevelId() {
		return mo == null ? 0 : mo.nextLevelId;
	}

	// 等级及其标识 V0,V1,V2...
	public String getLevelCode() {
		return mo == null ? "V0" : mo.levelCode;
	}
	
	/**
	 * 获取当前等级数
	 */
	public String getCurLevelCode(){
		String level = "0";
		// Reads only the single character after the leading letter: "V3" gives "3" and
		// getNextLevelCode gives "4", while "V0" gives "0" and the next gives "1". A non-digit
		// there throws NumberFormatException, and a one-character code throws
		// StringIndexOutOfBoundsException.
		if(Integer.parseInt(getLevelCode().substring(1, 2)) > 0){
			level = String.valueOf(Integer.parseInt(getLevelCode().substring(1, 2)));
		}
		return level;
	}
	
	/**
	 * 获取下一等级数
	 */
	public String getNextLevelCode(){
		String level = "1";
		if(Integer.parseInt(getLevelCode().substring(1, 2)) > 0){
			level = String.valueOf(Integer.parseInt(getLevelCode().substring(1, 2)) + 1);
		}
		return level;
	}
	
	/**
	 * 等级名,12个字以内的，多余以省略号表示。
	 */
	public String getLevelName() {
		return mo == null ? "" : StringUtil.ellipsize(mo.levelName, 12);
	}

	// 距离升级还差多少
	public int getOffsetGrowth() {
		return mo == null ? 0 : mo.offsetGrowth;
	}

	// 提升百分比
	public int getNextPercentage() {
		// nextPercentage is text, so a non-numeric value throws NumberFormatException.
		return mo == null ? 0 : Integer.parseInt(mo.nextPercentage);
	}

	public List<CardLevelRulesInfo> getLevelRulesInfos() {
		return mo.levelRulesInfos;
	}

	public List<CardLevelRightsInfo> getCurrentRights() {
		return mo.currentRights;
	}

	public List<CardLevelRightsInfo> getNextRights() {
		return mo.nextRights;
	}
	
	public String getLevelExpiredDays(){
		// The day count is put into the expiration tip only when it is positive; otherwise the
		// text is empty.
		return mo != null && mo.levelExpiredDays > 0 ? TicketBaseApplication.getStr(R.string.mine_card_expiration_tip,mo.levelExpiredDays) : "";
	}
}
