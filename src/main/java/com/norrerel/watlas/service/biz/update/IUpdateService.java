package com.norrerel.watlas.service.biz.update;

import android.content.Context;

import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Checks for a newer app version.
 */
public interface IUpdateService extends IWatlasService {
    void checkAppUpdate(Context context);
}
