package com.quanonix.ticket.app.presenter.vModel;

/**
 * One image of a still strip, with a play mark when it opens a video.
 */
public class PhotoStillVo {
    public String imageUrl;
    public boolean showPlay;

    public PhotoStillVo(String imageUrl, boolean showPlay) {
        this.imageUrl = imageUrl;
        this.showPlay = showPlay;
    }
}
