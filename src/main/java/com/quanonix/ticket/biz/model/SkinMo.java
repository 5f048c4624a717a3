/*
 * Serializable pair that groups one SkinLogoMo and one SkinThemeMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinMo extends BaseMo implements Serializable {
    public SkinLogoMo logo;
    public SkinThemeMo style;
}
