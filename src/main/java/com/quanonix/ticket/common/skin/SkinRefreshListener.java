package com.quanonix.ticket.common.skin;

/**
 * A screen that redraws itself when the application's skin changes.
 */
public interface SkinRefreshListener<SKIN> {
    void refreshSkin(SKIN skin);
}
