/*
 * Prompts for a mandatory update with a single update button and no cancel button. Accepting shows
 * a progress dialog and starts the shared download flow, and each progress callback is passed on
 * to that dialog.
 */
package com.quanonix.ticket.common.update.prompt;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.update.checkversion.model.UpdateInfo;

/**
 * 强制更新，需要弹出对话框，并且进入后台下载，下载完成后弹出提示框，提示安装
 */
public class ForcedUpdate extends BaseUpdate {
    /**
     * @param activity
     * @param updateInfo
     * @param forceIt    是否强制更新
     */
    public ForcedUpdate(TicketBaseActivity activity, UpdateInfo updateInfo, boolean forceIt) {
        super(activity, updateInfo, forceIt);
    }

    @Override
    public void showPrompt() {
        // Waits 500 ms on the main looper before showing the update dialog.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                notifier.showUpdateDialog("\u53d1\u73b0\u65b0\u7248\u672c", updateInfo,
                        "\u66f4\u65b0", createUpdateListener(), null, null);//强制更新不显示撤销button
            }
        }, 500);
    }

    /**
     * 弹出下载对话框
     */
    protected DialogInterface.OnClickListener createUpdateListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog must be shown before startUpdate, so that progress reports
                // and the dismiss on completion have a dialog to act on.
                notifier.showProgressDialog("\u4e0b\u8f7d\u65b0\u7684\u5b89\u88c5\u5305");
                startUpdate();
            }
        };
    }

    /**
     * 设置下载进度
     * 
     * @param percent 百分比
     * 
     */
    @Override
    public void onProgress(int percent) {
        // Replaces the base log-only behaviour, so each download percent updates the notifier's
        // progress dialog.
        notifier.updateProgress(percent);
    }
}
