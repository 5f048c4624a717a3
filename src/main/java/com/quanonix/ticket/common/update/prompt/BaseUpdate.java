/*
 * Carries an app update from prompt to install: subclasses show the prompt and call startUpdate
 * when the user accepts. startUpdate reuses a saved download for the same url and version if one
 * exists; otherwise it downloads the patch package if a patch url is given, or else the full
 * package. A finished download closes the notifier dialog and starts an AsyncTask that checks the
 * file's MD5 off the main thread, then either installs it or opens the full package url in a
 * browser. usingPatch is shared between startUpdate and the verify step, and decides whether a
 * verified file is saved for reuse.
 */
package com.quanonix.ticket.common.update.prompt;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.update.UpdateDialogHelper;
import com.quanonix.ticket.common.update.UpdateFiles;
import com.quanonix.ticket.common.update.UpdateHelper;
import com.quanonix.ticket.common.update.checkversion.model.UpdateInfo;
import com.quanonix.ticket.common.update.download.DownloadListener;
import com.quanonix.ticket.common.update.download.DownloadManager;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;

import java.io.File;

/**
 * Subclasses supply showPrompt and may override onProgress to show download progress.
 */
public abstract class BaseUpdate {

    /**
     * 升级信息实体
     */
    protected UpdateInfo updateInfo;
    /**
     * 是否在下载补丁包
     */
    private boolean usingPatch;

    /**
     * 是否强制更新
     */
    protected boolean forced;//是否强制更新
    protected TicketBaseActivity activity;
    /**
     * 通知更新
     */
    protected UpdateDialogHelper notifier;

    public BaseUpdate(TicketBaseActivity activity, UpdateInfo updateInfo, boolean forced) {
        this.activity = activity;
        this.updateInfo = updateInfo;
        this.forced = forced;

        // One notifier per update object; onDownloadComplete dismisses its dialog before
        // verifying.
        notifier = new UpdateDialogHelper(this.activity);

    }

    /**
     * 提示用户更新
     */
    public abstract void showPrompt();

    /**
     * 开始下载，无法下载时直接打开浏览器
     * 
     * @param url 下载地址
     */
    protected void downloadApk(final String url) {
        // onSuccess passes the local path straight to onDownloadComplete, which does nothing if
        // the path is null.
        DownloadListener listener = new DownloadListener() {

            public void onSuccess(String localPath) {
                onDownloadComplete(localPath);
            }

            public void onStart() {

            }

            public void onProgress(int percent) {
                BaseUpdate.this.onProgress(percent);
            }

            public void onFailure(int errorcode, String msg) {
                // Falls back to the full package url even when the patch url was being downloaded.
                openUrl(updateInfo.url);
            }
        };

        // A false return means the download never started, so the browser fallback runs right
        // away.
        boolean start = DownloadManager.getInstance().startDownload(url, listener);
        if (!start) {
            openUrl(updateInfo.url);
        }
    }

    /**
     * 更新失败,直接打开浏览器
     */
    protected void openUrl(String url) {
        Intent intent = new Intent();
        // A VIEW intent for the url lets the system pick an app, usually a browser, to fetch the
        // package.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    protected void startUpdate() {
        // An empty result means nothing was saved for this url and version, so a fresh download is
        // needed.
        String pathFile = UpdateHelper.getDownloadedPath(updateInfo.url, updateInfo.version);
        Logger.info("Update", "download/in path: " + pathFile + " url:" + updateInfo.url + " v:" + updateInfo.version);
        if (!TextUtils.isEmpty(pathFile)) {
            // Saved files are only full packages, so the patch flag is cleared before reuse.
            usingPatch = false;
            onDownloadComplete(pathFile);
            return;
        }

        // A patch is preferred when offered; its verified file is not saved for later reuse.
        if (!TextUtils.isEmpty(updateInfo.patchUrl)) {
            downloadApk(updateInfo.patchUrl);
            usingPatch = true;
        } else {
            downloadApk(updateInfo.url);
            usingPatch = false;
        }
    }

    /**
     * 异步下载进度
     * 
     * @param percent 百分比
     */
    public void onProgress(int percent) {
        // The default only logs each percent; ForcedUpdate overrides it to drive its progress
        // dialog.
        Log.e("Update", "百分比=" + percent);
    }

    /**
     * 下载完成
     * 
     * @param localPath
     */
    public void onDownloadComplete(String localPath) {
        if (localPath != null) {
            if (notifier != null) {
                notifier.dismissDialog();
            }
            verifyAndInstall(localPath);
        }
    }

    /**
     * 对比安装包信息
     * 
     * @param localPath 本地安装包的绝对路径
     */
    public void verifyAndInstall(String localPath) {
        if (activity != null) {
            // The loading dialog is closed in handleResult or in the catch below, whichever path
            // runs.
            CommonDialogManager.getInstance().showLoading(activity, "\u6b63\u5728\u9a8c\u8bc1\u5b89\u88c5\u5305\u4fe1\u606f...", false, false, 0, 0);
        }
        try {
            // execute must be called on the main thread; if it throws, the loading dialog is
            // closed and the browser fallback is used.
            new VerifyTask(localPath).execute();
        } catch (Exception e) {
            CommonDialogManager.getInstance().dismissLoading();
            openUrl(updateInfo.url);
        }
    }

    /**
     * MD5校验，校验信息是否比对正确
     * 
     * @param filePath 本地安装包文件的路径
     * @return 是否校验成功
     */
    public boolean verifyMd5(String filePath) {
        // An empty expected MD5 skips the check and treats any file as valid.
        if (TextUtils.isEmpty(updateInfo.md5)) {
            // 如果没有正确的md5，则不校验
            return true;
        }
        try {
            String md5 = UpdateFiles.computeMd5(filePath);
            if (TextUtils.isEmpty(md5)) {
                return false;
            }

            // The match is exact and case-sensitive; a hash that cannot be computed or throws
            // counts as a failure.
            return md5.equals(updateInfo.md5);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取下载目录：优先使用外部的downloads目录，否则使用缓存目录下的downloads目录
     * 
     * @return 目录路径，无法创建时返回null
     */
    private static String getDownloadDir() {
        // Prefers an external downloads directory; an empty result falls back to the app cache
        // directory.
        String path = UpdateFiles.getExternalDir("downloads");
        if (!TextUtils.isEmpty(path)) { return path; }
        path = WatlasContext.getApplication().getCacheDir().getAbsolutePath() + "/downloads/";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only the last level, so this fails if the cache directory itself is
            // missing.
            boolean isExist = dir.mkdir();
            if (!isExist) {
                return null;
            }
        }

        // A plain file already at that path makes the method return null.
        if (dir.isDirectory()) {
            return path;
        } else {
            return null;
        }
    }

    private String buildApkFile(String currentVersion) {
        String updateRelease = getDownloadDir();
        if (TextUtils.isEmpty(updateRelease)) { return null; }

        File path = new File(updateRelease);
        if (!path.exists()) {
            path.mkdir();
        }

        String exe = ".apk";
        StringBuffer filename = new StringBuffer();
        filename.append("tbmovie.");
        filename.append(currentVersion);

        // 检查文件是否存在,如果存在就创建一个新的
        File file = new File(path, filename.toString() + exe);
        // Appends "-1" until the name is free; for example, with version 5.2, if the name ending
        // in 5.2.apk exists, the next tries are 5.2-1.apk and then 5.2-1-1.apk.
        while (file.exists()) {
            filename.append("-1");
            file = new File(path, filename.toString() + exe);
        }

        return file.getAbsolutePath();
    }

    /**
     * Runs verifyMd5 on a background thread and handles the result on the main thread, where
     * installing and starting activities must happen.
     */
    private class VerifyTask extends AsyncTask<Void, Void, Boolean> {
        private String apkPath;

        public VerifyTask(String apk) {
            apkPath = apk;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return verifyInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        /**
         * 在后台比对校验值
         */
        protected Boolean verifyInBackground(Void... params) {
            return verifyMd5(apkPath);
        }

        /**
         * 从后台的校验中得到最终的结果
         * 
         * @param result
         */
        protected void handleResult(Boolean result) {
            super.onPostExecute(result);

            CommonDialogManager.getInstance().dismissLoading();
            // A null result is treated like a failed check instead of being unboxed.
            if (result != null && result) {
                // Only a verified full package is saved under the full url and version, so a later
                // startUpdate can install it without downloading again.
                if (!usingPatch) {
                    UpdateHelper.saveDownloadedPath(updateInfo.url, updateInfo.version, apkPath);
                }
                // 安装下载好的apk文件
                ApkInstaller.install(activity, new File(apkPath));
            } else {
                openUrl(updateInfo.url);
            }
        }
    }
}
