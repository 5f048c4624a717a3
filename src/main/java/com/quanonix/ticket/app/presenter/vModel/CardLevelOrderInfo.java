/*
 * Wraps a CardLevelForSaleInfo so a card-upgrade order can be shown. The ids, level number and
 * code are read straight from the wrapped object, so those getters fail if it is null. The name,
 * validity and price getters return "" when it is null or their source field is empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CardLevelForSaleInfo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class CardLevelOrderInfo implements Serializable {
    private CardLevelForSaleInfo levelInfo;

    public CardLevelOrderInfo(CardLevelForSaleInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    /**
     * 升级商品id
     */
    public int getLevelGoodsId() {
        return levelInfo.levelGoodsId;
    }

    /**
     * 升级等级ID
     */
    public int getLevelId() {
        return levelInfo.levelId;
    }


    /**
     * 卡等级
     */
    public int getLevelNumber() {
        return levelInfo.levelNumber;
    }

    /**
     * 卡等级code标识
     */
    public String getLevelCode() {
        return levelInfo.levelCode;
    }

    /**
     * 等级名称(有效期)
     */
    public String getLevelName() {
        // The validity is appended in parentheses even when getValidDate returns "", so a name of
        // "Gold" with no valid date shows as "Gold()".
        return levelInfo != null ? levelInfo.levelName + "(" + getValidDate() + ")" : "";
    }

    /**
     * 有效时长
     */
    public String getValidDate() {
        // validDate is a numeric string parsed with Integer.parseInt before DateUtil.formatDate,
        // so any non-numeric value throws NumberFormatException.
        return (levelInfo != null && !StringUtil.isNullOrEmpty(levelInfo.validDate)) ? DateUtil.formatDate(Integer.parseInt(levelInfo.validDate)) : "";
    }

    /**
     * 升级需付差额(单位:分)
     */
    public String getPrice() {
        // price holds fen as a string. For example "1500" is parsed to 1500, formatted as yuan by
        // StringUtil.formatFenAsYuan, and prefixed with "￥".
        return levelInfo != null && !StringUtil.isNullOrEmpty(levelInfo.price) ? "￥" + StringUtil.formatFenAsYuan(Integer.parseInt(levelInfo.price)) : "";
    }
}
