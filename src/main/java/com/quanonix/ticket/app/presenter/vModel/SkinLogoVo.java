/*
 * Adds logo image fields to the skin base view object. The logo config is taken only when the
 * model is a SkinLogoMo. Otherwise it stays null and every logo getter returns null.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.SkinBaseMo;
import com.quanonix.ticket.biz.model.SkinLogo;
import com.quanonix.ticket.biz.model.SkinLogoMo;
import com.quanonix.ticket.common.util.StringUtil;

public class SkinLogoVo extends SkinBaseVo{
    private SkinLogo skinLogo;

    public SkinLogoVo(SkinBaseMo mo) {
        super(mo);

        if (mo instanceof SkinLogoMo) {
            skinLogo = ((SkinLogoMo)mo).themeConfig;
        }
    }

    public SkinLogo getSkinLogo() {
        return skinLogo;
    }

    /**
     * An empty logo string is returned as null, so callers need only a null check. The other two
     * logo getters follow the same rule.
     */
    public String getHomePageLogo() {
        return (getSkinLogo() != null && !StringUtil.isNullOrEmpty(getSkinLogo().homePageLogo)) ?
                getSkinLogo().homePageLogo : null;
    }

    public String getNavTabLogo() {
        return (getSkinLogo() != null && !StringUtil.isNullOrEmpty(getSkinLogo().navTabLogo)) ?
                getSkinLogo().navTabLogo : null;
    }

    public String getSelectSeatLogo() {
        return (getSkinLogo() != null && !StringUtil.isNullOrEmpty(getSkinLogo().selectSeatLogo)) ?
                getSkinLogo().selectSeatLogo : null;
    }
}
