/*
 * Serializable holder for three logo strings, used as the themeConfig of SkinLogoMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinLogo extends BaseMo implements Serializable {
    public String homePageLogo;
    public String navTabLogo;
    public String selectSeatLogo;
}
