package com.norrerel.watlas.service.biz.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Shares a page's content with a picture of it.
 */
public interface IShareService extends IWatlasService {
    void startShare(Activity activity, DataParcel dataParcel, Bitmap bitmap);
}
