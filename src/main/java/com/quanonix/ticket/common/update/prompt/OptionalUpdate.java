/*
 * Prompts for an update the user may decline, with update and cancel buttons. Unless forced, it
 * first checks whether this version was marked as ignored and shows nothing if so. Accepting
 * starts the shared download flow straight away, with no progress dialog of its own.
 */
package com.quanonix.ticket.common.update.prompt;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.update.UpdateHelper;
import com.quanonix.ticket.common.update.checkversion.model.UpdateInfo;

/**
 * 提供客户选择更新的对话框，客户可以选择更新，或者取消更新，不是强制的
 */
public class OptionalUpdate extends BaseUpdate {
    /**
     * 
     * @param activity
     * @param updateInfo
     * @param forceIt 是否强制更新
     */
    public OptionalUpdate(TicketBaseActivity activity, UpdateInfo updateInfo, boolean forceIt) {
        super(activity, updateInfo, forceIt);
    }

    @Override
    public void showPrompt() {
        // 增加判断，如果不是强制更新并且在掠过数组中，进行判断，需不需要提示
        if (!forced) {
            // The ignored-version check is skipped when forced is true, so a forced instance
            // always prompts.
            if (UpdateHelper.isIgnoredVersion(updateInfo.version)) { return; }
        }

        // The dialog is posted to the main looper with a 500 ms delay, the same as the forced
        // prompt.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                notifier.showUpdateDialog("\u53d1\u73b0\u65b0\u7248\u672c", updateInfo,
                        "\u66f4\u65b0", createUpdateListener(), "\u53d6\u6d88", createCancelListener());
            }
        }, 500);
    }

    /**
     * 可选更新的onClickListener
     */
    protected DialogInterface.OnClickListener createUpdateListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No progress dialog is shown first, so download progress only reaches the base
                // onProgress log.
                startUpdate();
            }
        };
    }

    /**
     * 生成可选更新时取消的onClickListener
     */
    protected DialogInterface.OnClickListener createCancelListener() {
        // The onClick body is empty, so choosing cancel starts no download and does not mark the
        // version as ignored here.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
    }
}
