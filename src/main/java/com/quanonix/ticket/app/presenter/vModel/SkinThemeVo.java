/*
 * Adds theme colors, tab icon lists and a user-center image to the skin base view object. These
 * are read from the theme config only when the model is a SkinThemeMo. Each getter returns null
 * when the config, the field or the list is missing or empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.SkinBaseMo;
import com.quanonix.ticket.biz.model.SkinTheme;
import com.quanonix.ticket.biz.model.SkinThemeMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;

public class SkinThemeVo extends SkinBaseVo {
    private SkinTheme skinTheme;

    public SkinThemeVo(SkinBaseMo mo) {
        super(mo);

        if (mo instanceof SkinThemeMo) {
            skinTheme = ((SkinThemeMo)mo).themeConfig;
        }
    }

    public SkinTheme getSkinTheme() {
        return this.skinTheme;
    }

    /**
     * 获取商家导航颜色值
     */
    public Integer getNavColor() {
        // The color string is parsed by StringUtil.parseColorOrNull; an empty string gives null
        // without being parsed.
        return (getSkinTheme() != null && !StringUtil.isNullOrEmpty(getSkinTheme().navColor)) ?
                StringUtil.parseColorOrNull(getSkinTheme().navColor) : null;
    }

    /**
     * 获取底部tab栏颜色值
     */
    public Integer getTabColor() {
        return (getSkinTheme() != null && !StringUtil.isNullOrEmpty(getSkinTheme().tabColor)) ?
                StringUtil.parseColorOrNull(getSkinTheme().tabColor) : null;
    }

    /**
     * 获取被选中的图标(按顺序)
     */
    public ArrayList<String> getSelectedNavIcons() {
        return (getSkinTheme() != null && !AppUtils.getInstance().isEmpty(getSkinTheme().selectedTabIcons)) ?
                getSkinTheme().selectedTabIcons : null;
    }

    /**
     * size is used as a zero-based position. With four icons, 3 returns the last one and 4 returns
     * null.
     */
    public String getSelectedNavIconsBySize(int size) {
        return (getSelectedNavIcons() != null && getSkinTheme().selectedTabIcons.size() > size) ?
                getSkinTheme().selectedTabIcons.get(size) : null;
    }

    /**
     * 获取未选中的图标(按顺序)
     */
    public ArrayList<String> getUnselectedNavIcons() {
        return (getSkinTheme() != null && !AppUtils.getInstance().isEmpty(getSkinTheme().unselectedTabIcons)) ?
                getSkinTheme().unselectedTabIcons : null;
    }

    public String getUnselectedNavIconsBySize(int size) {
        // Follows the same position rule as the selected icon list.
        return (getUnselectedNavIcons() != null && getSkinTheme().unselectedTabIcons.size() > size) ?
                getSkinTheme().unselectedTabIcons.get(size) : null;
    }

    /**
     * 获取用户中心图片
     */
    public String getUserCenterImg() {
        return (getSkinTheme() != null && !StringUtil.isNullOrEmpty(getSkinTheme().userCenterImg)) ?
                getSkinTheme().userCenterImg : null;
    }

}
