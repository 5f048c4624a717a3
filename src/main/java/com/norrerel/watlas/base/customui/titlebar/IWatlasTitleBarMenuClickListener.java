package com.norrerel.watlas.base.customui.titlebar;

import java.util.Map;

/**
 * Told of a click on a title bar menu item; params carries the item under "item".
 */
public interface IWatlasTitleBarMenuClickListener {
    void onMenuClicked(Map<String, Object> params);
}
