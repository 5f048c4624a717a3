/*
 * Drives the in-app update flow and keeps its state. checkVersion asks CheckVersionHelper and, for
 * every listener result, hides the common loading indicator. If an update is found, it sends
 * UPDATE_ACTION as a local broadcast, records the latest version and shows a forced or optional
 * prompt. If the app is already up to date, it clears the recorded latest version and may show a
 * toast. The other members store state in the app settings cache: an ignored version, downloaded
 * APK paths, the latest version, and the installed APK's MD5 keyed by the current version name.
 */
package com.quanonix.ticket.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.yulebao.utils.StringUtils;
import com.ali.yulebao.utils.ToastUtil;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.cache.SettingCacheManager;
import com.norrerel.watlas.util.AppVersionUtil;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.update.checkversion.CheckVersionHelper;
import com.quanonix.ticket.common.update.checkversion.model.UpdateInfo;
import com.quanonix.ticket.common.update.prompt.BaseUpdate;
import com.quanonix.ticket.common.update.prompt.ForcedUpdate;
import com.quanonix.ticket.common.update.prompt.OptionalUpdate;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;
import com.quanonix.ticket.log.SimpleLog;

import java.io.File;

/**
 * 应用内版本更新
 * 1.升级检查
 * 2.升级 界面的 显示
 * 3.下载后保存，并保存md5值
 * 4.安装后 的 获取 保存的 Md5值
 */
public class UpdateHelper {
    /**
     * The intent action sent through LocalBroadcastManager, so only receivers registered in this
     * process through registerUpdateReceiver receive it.
     */
    public static final String UPDATE_ACTION = "com.norrerel.movipro.ACTION_UPDATE";

    /**
     * 启动检查更新
     */
    public static void checkVersion(final TicketBaseActivity activity, String appKey, String channel, String version, final boolean isShowStatus) {
        // Automatic checks (isShowStatus false) stop here when the given version equals the
        // ignored one; user-requested checks always reach the server.
        if (!isShowStatus && isIgnoredVersion(version)) {
            return;
        }
        CheckVersionHelper.checkVersion(activity, appKey, channel, version, new CheckVersionHelper.UpdateListener() {
            @Override
            public void needUpdate(CheckVersionHelper.UpdateMode mode, UpdateInfo updateInfo) {
                SimpleLog.log("checkVersion-->needUpdate():updateInfo=" + updateInfo.toString());
                CommonDialogManager.getInstance().dismissLoading();
                // The broadcast goes out before the latest version is saved and the prompt is
                // shown.
                sendUpdateBroadcast();
                saveLatestVersion(updateInfo.version);
                showUpdateByMode(activity, mode, updateInfo, isShowStatus);
            }

            @Override
            public void alreadyLasted() {
                SimpleLog.log("checkVersion-->alreadyLasted()");
                CommonDialogManager.getInstance().dismissLoading();
                //版本信息失效
                clearLatestVersion();
                // The "already latest" toast appears only for user-requested checks, while
                // failures below are toasted in either case; both toasts are posted through
                // runOnUiThread.
                if (isShowStatus) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(activity, "已经是最新版了");
                        }
                    });
                }
            }

            @Override
            public void onError() {
                SimpleLog.log("checkVersion-->onError()");
                CommonDialogManager.getInstance().dismissLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, "检查更新失败");
                    }
                });
            }
        });
    }

    /**
     * FORCE builds a ForcedUpdate and every other mode builds an OptionalUpdate; the isShowStatus
     * flag from checkVersion arrives as isForce and is passed on unchanged.
     */
    private static void showUpdateByMode(TicketBaseActivity activity, CheckVersionHelper.UpdateMode updateMode,
                                         UpdateInfo updateInfo, boolean isForce) {
        BaseUpdate update;
        switch (updateMode) {
            case FORCE:
                update = new ForcedUpdate(activity, updateInfo, isForce);
                break;
            default:
                update = new OptionalUpdate(activity, updateInfo, isForce);
                break;
        }

        update.showPrompt();
    }

    public static void registerUpdateReceiver(BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter(UPDATE_ACTION);
        // Registers against the application-wide LocalBroadcastManager, so the same receiver
        // instance must be passed to unregisterUpdateReceiver.
        LocalBroadcastManager.getInstance(WatlasContext.getApplication())
                .registerReceiver(broadcastReceiver, intentFilter);
    }

    public static void unregisterUpdateReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(WatlasContext.getApplication()).unregisterReceiver(broadcastReceiver);
    }

    private static void sendUpdateBroadcast() {
        LocalBroadcastManager.getInstance(WatlasContext.getApplication()).sendBroadcast(new Intent(UPDATE_ACTION));
    }

    /**
     * 获取保存的Md5值
     */
    public static String getSavedApkMd5(Context context) {
        // The key is the prefix plus the current version name, so a value saved by a different
        // version name is not read back.
        return SettingCacheManager.getAppCache()
                                  .getString("KEY_APK_MD5" + AppVersionUtil.getVersionName(WatlasContext.getApplication()));
    }

    /**
     * 计算当前安装包的Md5值并保存
     */
    public static String computeAndSaveApkMd5(Context context) {
        // Any exception while finding the APK, hashing it or saving the result yields null, and
        // nothing is stored.
        try {
            String apkPath = getApkSourcePath();
            String md5 = UpdateFiles.computeMd5(apkPath);
            SettingCacheManager.getAppCache()
                               .put("KEY_APK_MD5" + AppVersionUtil.getVersionName(WatlasContext.getApplication()),
                                                    md5);
            Logger.d("update", "md5 is :" + md5);
            return md5;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the installed package's sourceDir; it returns null when the package name is empty,
     * the lookup throws, or sourceDir is empty.
     */
    public static String getApkSourcePath() {
        String packageName = WatlasContext.getApplication().getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            ApplicationInfo packageInfo = WatlasContext.getApplication().getPackageManager().getApplicationInfo(
                    packageName,
                    0);
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.sourceDir)) {
                return packageInfo.sourceDir;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设置是否忽略该版本
    ///////////////////////////////////////////////////////////////////////////

    public static boolean isIgnoredVersion(String version) {
        String ignoredVersion = SettingCacheManager.getAppCache().getString("KEY_UPDATE_IGNORE_VERSION");
        // An empty stored value means no version is ignored; otherwise the versions are compared
        // case-insensitively.
        if (TextUtils.isEmpty(ignoredVersion)) {
            return false;
        } else {
            if (ignoredVersion.equalsIgnoreCase(version)) {
                return true;
            }
            return false;
        }
    }

    public static void setIgnoredVersion(String version) {
        SettingCacheManager.getAppCache().put("KEY_UPDATE_IGNORE_VERSION", version);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 记录下载好了
    ///////////////////////////////////////////////////////////////////////////

    public static void saveDownloadedPath(String version, String size, String path) {
        // The key is the prefix plus version.hashCode() plus size, so the same version and size
        // pair must be given to getDownloadedPath; version must be non-null.
        SettingCacheManager.getAppCache().put("KEY_DOWNLOADED_PATH" + version.hashCode()+size, path);
    }

    public static String getDownloadedPath(String version, String size) {
        String downPath = SettingCacheManager.getAppCache().getString("KEY_DOWNLOADED_PATH" + version.hashCode()+size);
        if (StringUtils.isEmpty(downPath)) {
            return null;
        }
        // A stored path is returned only while the file still exists, so a deleted download gives
        // null.
        File file = new File(downPath);
        if (file.exists()) {
            return downPath;
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 记录最新版本
    ///////////////////////////////////////////////////////////////////////////

    public static void saveLatestVersion(String version) {
        SettingCacheManager.getAppCache().put("KEY_LATEST_VERSION", version);
    }

    public static String getLatestVersion() {
        return SettingCacheManager.getAppCache().getString("KEY_LATEST_VERSION");
    }

    public static void clearLatestVersion() {
        // Overwrites the saved latest version with null; checkVersion calls this when the server
        // reports no newer version.
        SettingCacheManager.getAppCache().put("KEY_LATEST_VERSION", null);
    }
}
