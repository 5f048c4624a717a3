/*
 * Serializable holder of what a page shares, handed with a bitmap to IShareService.startShare;
 * each field starts null and is set only through its setter.
 */
package com.norrerel.watlas.service.biz.share;

import java.io.Serializable;

/**
 * What a page shares: title, link and image.
 */
public class DataParcel implements Serializable {
    private String title;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
