/*
 * Holds one title-bar item as public serializable fields and turns its two color strings into a
 * ColorStateList for the pressed and normal states. The factory methods build text or icon-font
 * items whose id equals their content, with state 0 and no colors.
 */
package com.norrerel.watlas.base.featurebridge.titlebar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.helen.obfuscator.ObfuscateKeepAll;

import java.io.Serializable;

/**
 * 数据模型
 */
@ObfuscateKeepAll
public class NavBarItem implements Serializable {
    public static final int NAV_BAR_TYPE_ICONFONT               = 1;
    public static final int NAV_BAR_TYPE_IMAGE                  = 2;
    public static final int NAV_BAR_TYPE_TEXT                   = 3;

    public String id;
    public int type; //1:iconfont 2:image 3:text
    public String content;
    public int state;
    public String color; //非激活状态颜色
    public String activeColor; //主动点击激活颜色

    /**
     * Items from either factory have null colors, so getColorStateList returns null for them.
     */
    public static NavBarItem createTextItem(String content) {
        return new NavBarItem(content, content, NAV_BAR_TYPE_TEXT, 0, null, null);
    }

    public static NavBarItem createIconFontItem(String content) {
        return new NavBarItem(content, content, NAV_BAR_TYPE_ICONFONT, 0, null, null);
    }

    public NavBarItem() {
    }

    public NavBarItem(String id, String content, int type, int state, String color, String activeColor) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.state = state;
        this.color = color;
        this.activeColor = activeColor;
    }

    /**
     * Returns null whenever color is empty or does not parse, even if activeColor is valid. An
     * unparseable or empty activeColor falls back to color for the pressed state.
     */
    public ColorStateList getColorStateList() {
        ColorStateList result;
        Integer c = getColorFromString(color);
        Integer ac = getColorFromString(activeColor);
        if(c != null) {
            int [] colors = new int[]{ac != null ? ac : c,c};

            // The pressed spec must come first because ColorStateList takes the first spec that
            // matches, and the empty spec at index 1 matches every state.
            int [][] states = new int[2][1];
            states[0] = new int[]{android.R.attr.state_pressed};
            states[1] = new int[0];
            result = new ColorStateList(states,colors);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Empty or null input gives null without logging. A string that Color.parseColor rejects, such
     * as "red5", is logged and also gives null.
     */
    public Integer getColorFromString(String color) {
        if(!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                Logger.e("NavBarModel",""+e);
            }
        }
        return null;
    }
}
