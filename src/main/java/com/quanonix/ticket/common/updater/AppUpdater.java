package com.quanonix.ticket.common.updater;

import android.content.Context;

import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.update.UpdateHelper;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;

/**
 * The settings page's "check for updates": shows the loading dialog (with the flavour's loading
 * view and background) while UpdateHelper asks for the newest version, which closes it again.
 */
public class AppUpdater {
    private static final AppUpdater INSTANCE = new AppUpdater();

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * The context is the screen asking, a TicketBaseActivity; showStatus also reports "already
     * the newest" and shows the loading dialog.
     */
    public void checkUpdate(Context context, boolean showStatus, int loadingView, int loadingBackground) {
        TicketBaseActivity activity = (TicketBaseActivity) context;
        if (showStatus) {
            CommonDialogManager.getInstance().showLoading(activity, null, false, false, loadingView, loadingBackground);
        }
        UpdateHelper.checkVersion(activity, WatlasContext.getConfig().getAppKey(), null,
                ApkInstaller.getVersionName(), showStatus);
    }
}
