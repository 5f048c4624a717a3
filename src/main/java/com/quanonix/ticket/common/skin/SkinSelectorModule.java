package com.quanonix.ticket.common.skin;

import java.io.Serializable;

/**
 * One skin entry that SkinHelper applies: type 1 a state list (children indices[i] take skins[i],
 * text takes stateColors), 2 a gradient (solid color, else gradientColors, plus an optional
 * stroke), 3 a layer list (layers indices[i] take skins[i]).
 */
public class SkinSelectorModule implements Serializable {
    /** Text color of a state selector when not selected. */
    static final int TEXT_NORMAL = 0xFF333333;

    public int type;
    public Integer color;
    public int[] gradientColors;
    public Integer strokeColor;
    public int strokeWidth;
    public float dashWidth;
    public float dashGap;
    public int[] stateColors;
    public Integer[] indices;
    public SkinSelectorModule[] skins;
}
