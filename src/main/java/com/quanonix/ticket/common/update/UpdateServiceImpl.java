/*
 * Exposes the update check as the service named "watlas_update". checkAppUpdate picks an activity
 * and starts a user-requested check with the configured app key, a null channel and the installed
 * version name.
 */
package com.quanonix.ticket.common.update;

import android.content.Context;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.update.IUpdateService;
import com.norrerel.watlas.util.AppVersionUtil;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import java.lang.ref.WeakReference;

public class UpdateServiceImpl implements IUpdateService {
    /**
     * Held weakly so the service does not keep the activity alive.
     */
    private WeakReference<TicketBaseActivity> activityRef;

    public UpdateServiceImpl(TicketBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void checkAppUpdate(Context ctx) {
        if (null != activityRef) {
            TicketBaseActivity activity = null;
            // A non-null ctx is cast to TicketBaseActivity and must be one; otherwise the weakly
            // held activity is used, which is null once it has been collected.
            if (null != ctx) {
                activity = (TicketBaseActivity) ctx;
            } else {
                activity = activityRef.get();
            }
            // Passing true skips the ignored-version check and enables the "already latest" toast.
            UpdateHelper.checkVersion(activity, WatlasContext.getConfig().getAppKey(), null, AppVersionUtil
                    .getVersionName(WatlasContext.getApplication()), true);
        }
    }

    @Override
    public void notifyServiceRegistered(String name) {

    }

    @Override
    public String getServiceName() {
        return "watlas_update";
    }
}
