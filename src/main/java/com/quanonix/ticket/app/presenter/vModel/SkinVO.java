package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.SkinMo;

/**
 * The app skin from the server: a theme (colours, tab icons) and a logo, either may be absent.
 */
public class SkinVO {
    private SkinThemeVo skinThemeVo;
    private SkinLogoVo skinLogoVo;

    public SkinVO(SkinMo mo) {
        if (mo != null) {
            skinThemeVo = mo.style != null ? new SkinThemeVo(mo.style) : null;
            skinLogoVo = mo.logo != null ? new SkinLogoVo(mo.logo) : null;
        }
    }

    public SkinThemeVo getSkinThemeVo() {
        return skinThemeVo;
    }

    public void setSkinThemeVo(SkinThemeVo skinThemeVo) {
        this.skinThemeVo = skinThemeVo;
    }

    public SkinLogoVo getSkinLogoVo() {
        return skinLogoVo;
    }

    public void setSkinLogoVo(SkinLogoVo skinLogoVo) {
        this.skinLogoVo = skinLogoVo;
    }
}
