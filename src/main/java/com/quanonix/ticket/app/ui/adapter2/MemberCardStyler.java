/*
 * Styles member-card views from a card's uiStyle string by turning it into resource names through
 * naming patterns and resolving them by name at runtime. A single lazily created instance shares
 * one cache of found resource IDs among all callers. Background lookups also set padding, while
 * the color methods build a color name and hand it to applyTextColor.
 */
package com.quanonix.ticket.app.ui.adapter2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.HashMap;

/**
 * 会员卡美化器。
 */
public class MemberCardStyler {

    /**
     * Read once when the single instance is created and used as the package for every
     * getIdentifier lookup.
     */
    private String packageName = TicketApplication.getInstance().getPackageName();

    /**
     * Keys are "name|drawable" or "name|color", so one name used for both resource types never
     * collides; only nonzero IDs are stored, so a missing resource is looked up again on every
     * call.
     */
    private HashMap<String, Integer> resourceIdCache = new HashMap<>();

    /**
     * Holder idiom: INSTANCE is created by class initialization the first time getInstance touches
     * SingletonHolder.
     */
    private static class SingletonHolder {
        private static MemberCardStyler INSTANCE = new MemberCardStyler();
    }

    public static MemberCardStyler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MemberCardStyler() {
    }

    /**
     * 根据会员卡的图案设置背景。
     *
     * @param uiStyle     卡的UI设计，是一个前后端公用的标识符
     * @param paddingDimenId  为0时padding为0
     * @param paddingLeft true时四边留白，false时右边不留白
     */
    public void applyCardBackground(String uiStyle, int paddingDimenId, View targetView, String suffix, boolean paddingLeft) {
        // This early return also skips the padding step, so the view keeps its old padding.
        if (AppUtils.getInstance().isEmpty(uiStyle) || targetView == null) {
            return;
        }

        //在drawable 目录下
        String drawableName = "member_card_" + uiStyle.toLowerCase();
        if (suffix != null) {
            drawableName = drawableName + suffix;
        }

        int resId = -1;
        //找drawable
        if (resourceIdCache.containsKey(drawableName + "|drawable")) {
            resId = resourceIdCache.get(drawableName + "|drawable");
        } else {
            resId = TicketApplication.getInstance()
                                     .getResources()
                                     .getIdentifier(drawableName, "drawable", packageName);
            if (resId != 0) {
                resourceIdCache.put(drawableName + "|drawable", resId);
            }
        }
        // getIdentifier returns 0 when no drawable has that name; the background is then left
        // unchanged, but padding below is still applied.
        if (resId != 0) {
            resourceIdCache.put(drawableName + "|drawable", resId);
            //设置背景图片
            targetView.setBackgroundResource(resId);
        }

        int paddingSize = 0;

        if(paddingDimenId!=0){
            paddingSize = TicketApplication.getRes().getDimensionPixelSize(paddingDimenId);
        }

        if(paddingLeft) {
            targetView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        }else {
            //只有right不留白
            targetView.setPadding(paddingSize, paddingSize, 0, paddingSize);
        }
    }

    /**
     * 根据会员卡的图案设置背景，使用默认的。。
     */
    public void applyDefaultBackground(String uiStyle, View targetView) {

        // The default look is the "_2" drawable variant with dimen id 0, so all four paddings
        // become 0.
        applyCardBackground(uiStyle, 0, targetView, "_2", true);

    }

    /**
     * 根据会员卡的图案设置面额数字颜色。
     */
    public void applyCenterTextColor(String uiStyle, final TextView targetView) {
        if (AppUtils.getInstance().isEmpty(uiStyle) || targetView == null) {
            return;
        }

        // Example: "Gold" resolves to the color "member_card_gold_center".
        String colorName = "member_card_" + uiStyle.toLowerCase() + "_center";
        this.applyTextColor(colorName, targetView);
    }

    /**
     * 根据会员卡的图案立即购买颜色。
     */
    public void applyBuyButtonColor(String uiStyle, final TextView targetView) {
        if (AppUtils.getInstance().isEmpty(uiStyle) || targetView == null) {
            return;
        }

        // No underscore separates the prefix and the style here ("tv_member_card_buygold"), unlike
        // applyBuyLabelColor, which builds "tv_member_card_buy_gold".
        String colorName = "tv_member_card_buy" + uiStyle.toLowerCase();
        this.applyTextColor(colorName, targetView);
    }

    /**
     * 根据会员卡的图案立即购买颜色。
     */
    public void applyBuyLabelColor(String uiStyle, final TextView targetView) {
        if (AppUtils.getInstance().isEmpty(uiStyle) || targetView == null) {
            return;
        }

        String colorName = "tv_member_card_buy_" + uiStyle.toLowerCase();
        this.applyTextColor(colorName, targetView);
    }


    /**
     * 根据color name设置字体颜色。
     */
    private void applyTextColor(String resourceName, TextView targetView) {
        if (AppUtils.getInstance().isEmpty(resourceName) || targetView == null) {
            return;
        }

        int resId = -1;
        //找颜色表
        if (resourceIdCache.containsKey(resourceName + "|color")) {
            resId = resourceIdCache.get(resourceName + "|color");
        } else {
            resId = TicketApplication.getInstance()
                                     .getResources()
                                     .getIdentifier(resourceName, "color", packageName);
            if (resId != 0) {
                resourceIdCache.put(resourceName + "|color", resId);
            }
        }

        // Loaded as a ColorStateList, so a selector resource gives state-dependent text colors;
        // when the name is not found (ID 0), the text color stays unchanged.
        if (resId != 0) {
            //设置字体颜色
            ColorStateList colorStateList =
                    TicketApplication.getInstance().getResources().getColorStateList(resId);
            targetView.setTextColor(colorStateList);
        }
    }

}
