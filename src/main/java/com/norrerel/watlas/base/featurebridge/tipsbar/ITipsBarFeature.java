package com.norrerel.watlas.base.featurebridge.tipsbar;

import com.norrerel.watlas.base.featurebridge.IFeature;

/**
 * The tips bar under a page's title bar; getTipsBarStatus gives 0 while it shows.
 */
public interface ITipsBarFeature extends IFeature {
    void showTipsBar(int animType, TipsBarBean tipsBarBean, ITipsBarListener listener);

    void hideTipsBar(int animType);

    int getTipsBarStatus();
}
