/*
 * Adds a SkinLogo themeConfig to the fields inherited from SkinBaseMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinLogoMo extends SkinBaseMo implements Serializable {
    public SkinLogo themeConfig;
}
