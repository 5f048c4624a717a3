/*
 * Checks a hot-patch response against the running app and brings each listed Weex bundle up to the
 * advertised version. checkUpdate filters the whole response by app version, then hands each
 * bundle to checkBundle. checkBundle skips bundles already at that version and reuses a matching
 * earlier download if one is saved. Otherwise it starts a download through the injected
 * IDownloader. A forced update applies the zip as soon as the callback delivers it. A normal
 * update only saves a pre-download record, which a later checkBundle applies.
 */
package com.norrerel.watlas.weex.support.hotpatch;

import android.text.TextUtils;

import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.util.FileUtils;
import com.norrerel.watlas.weex.support.util.WeexBundleConvertor;
import com.norrerel.watlas.weex.support.util.WeexMonitor;
import com.norrerel.watlas.weex.support.model.HotPatchPreDownloadInfo;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;
import com.norrerel.watlas.weex.support.model.WeexBundleResponseBean;
import com.norrerel.watlas.weex.support.model.WeexHotpatchResponseBean;
import com.norrerel.watlas.weex.support.widget.ICallback;
import com.norrerel.watlas.weex.support.widget.IDownloader;

import java.io.File;
import java.util.List;

public class WeexHotpatchManager {

    public static final String TAG = WeexDefaults.TAG_PREFIX + "WeexHotpatchManager";

    private final String appVersion;
    private IDownloader downloader;

    public WeexHotpatchManager(String appVersion, IDownloader downloader) {
        this.appVersion = appVersion;
        this.downloader = downloader;
        Logger.info(TAG, "current app version:" + this.appVersion);
    }

    /**
     * check update
     */
    public void checkUpdate(WeexHotpatchResponseBean responseBean) {

        Logger.info(TAG, "check update hotpatch");

        if (responseBean == null) {
            Logger.info(TAG, "null config");
            return;
        }

        //  如果版本不匹配，则配置无效
        if (!this.appVersion.equalsIgnoreCase(responseBean.appVersion)) {
            Logger.info(TAG, "app version not matched, config version:" + responseBean.appVersion);
            LogService.log("weex.support", TAG, "app version not matched, config version:" + responseBean.appVersion);
            return;
        }

        //  遍历每个bundle并更新
        List<WeexBundleResponseBean> bundleList = responseBean.bundleList;

        // A null or empty list returns before the "finished" log, so that log only appears when at
        // least one bundle was examined.
        if (bundleList == null || bundleList.size() == 0) {
            Logger.info(TAG, "there is no bundle in config");
            LogService.log("weex.support", TAG, "there is no bundle in config");
            return;
        }

        // Bundles are handled one at a time and independently; an invalid bundle only returns from
        // checkBundle, so the bundles after it are still checked.
        for (WeexBundleResponseBean bundleBean : bundleList) {
            checkBundle(bundleBean);
        }

        Logger.info(TAG, "check update hotpatch finished");
        LogService.log("weex.support", TAG, "check update hotpatch finished");
    }

    private void checkBundle(WeexBundleResponseBean bundle) {

        Logger.info(TAG, "check update bundle");

        // bizName and bundleVersion key every later lookup and comparison, so a bundle missing
        // either is skipped.
        if ((bundle == null) || TextUtils.isEmpty(bundle.bizName) || TextUtils.isEmpty(bundle.bundleVersion)) {
            Logger.info(TAG, "invalid bundle config");
            return;
        }

        //  忽略空配置
        if ((bundle.schemeConfig == null) && TextUtils.isEmpty(bundle.weexBundleUrl)) {
            Logger.error(TAG, "invalid params");
            LogService.log("weex.support", TAG, "invalid params");
            return;
        }

        //  1, Bundle版本一致，不更新
        String baseBundleVersion = WeexFacade.getInstance().getBundleManager().getBundleVersion(bundle.bizName);
        // The installed version is compared ignoring case, so an advertised "1.2.0" against an
        // installed "1.2.0" ends here with no download.
        if (bundle.bundleVersion.equalsIgnoreCase(baseBundleVersion)) {
            LogService.log("weex.support", TAG, "same bundle version for bizName:" + bundle.bizName + "     bundleVersion:" + bundle.bundleVersion);
            return;
        }

        //  2, 读取配置中预下载文件状态及版本
        Logger.debug(TAG, "prepare update weex bundle:" + bundle.bizName + "     bundleVersion:" + bundle.bundleVersion);
        HotPatchPreDownloadInfo downloadInfo = WeexFacade.getInstance().getResourceManager().getPreDownloadInfo(bundle.bizName);
        // The saved record is removed as soon as it is read, whichever branch follows, so it is
        // used at most once; the matching branch works from the local copy.
        WeexFacade.getInstance().getResourceManager().removePreDownloadInfo(bundle.bizName);

        String bundleVersion = bundle.bundleVersion;
        final String bizName = bundle.bizName;
        //  3, 若已经下载好且文件有效，直接更新, 否则删除
        if ((downloadInfo != null) && bundleVersion.equalsIgnoreCase(downloadInfo.bundleVersion)
                && bizName.equalsIgnoreCase(downloadInfo.bizName)
                && FileUtils.isFileValid(downloadInfo.downloadedZipFile)) {
            // Reached only when the saved record names this bizName and version (ignoring case)
            // and its zip still passes FileUtils.isFileValid; the earlier download is applied
            // without fetching again.
            Logger.debug(TAG, "weex bundle file already download, and bundle version is matched, update config&zipfile");
            WeexFacade.getInstance().updateBundle(bizName, bundleVersion, downloadInfo.downloadedZipFile);
        } else {
            // A record that exists but does not match, or whose file fails the check, has its zip
            // deleted before a fresh download replaces it.
            if (downloadInfo != null) {
                Logger.debug(TAG, "delete invalid pre-download weex bundle:" + downloadInfo.downloadedZipFile);
                FileUtils.deleteFile(downloadInfo.downloadedZipFile);
            }

            //  4, 是否强制更新
            if (bundle.needForceUpdate) {
                // Forced path: the bundle config is written before the download starts, and
                // updateNow is true so the zip is applied as soon as it arrives.
                Logger.debug(TAG, "force update");
                //  下载之前先更新配置表
                WeexBundleConfig config = WeexBundleConvertor.convert(bundle);
                // convert always returns a non-empty-safe map (empty when the response had no
                // schemes), so the size check decides whether the config is written.
                if ((config != null) && (config.schemeConfig != null) && (config.schemeConfig.size() > 0)) {
                    WeexFacade.getInstance().getBundleManager().updateBundle(config);
                    WeexMonitor.report("hotpatch", "weex_hotpatch_config_success");
                    LogService.log("weex.support", TAG, "weex_hotpatch_config_success");
                }
                downloadBundle(bundle, true);
            } else {
                // Normal path: the zip is only recorded, and a later checkUpdate applies it at
                // step 3 if the advertised version still matches.
                Logger.debug(TAG, "not-force update");
                LogService.log("weex.support", TAG, "not-force update");
                downloadBundle(bundle, false);
            }

        }

        Logger.info(TAG, "check update bundle finished");

    }

    /**
     * Re-checks the bundle fields because it reads them again inside the callback, then hands the
     * resolved URL to the downloader.
     */
    private void downloadBundle(final WeexBundleResponseBean weexBundleResponseBean, final boolean updateNow) {

        Logger.debug(TAG, "download weex bundle zip file");

        if ((weexBundleResponseBean == null)
                || TextUtils.isEmpty(weexBundleResponseBean.bizName) || TextUtils.isEmpty(weexBundleResponseBean.bundleVersion)) {
            Logger.info(TAG, "invalid bundle config");
            LogService.log("weex.support", TAG, "invalid bundle config");
            return;
        }

        //  下载
        final String downloadUrl = WeexDefaults.resolveDownloadUrl(weexBundleResponseBean.bizName, weexBundleResponseBean.weexBundleUrl);
        // If no URL can be resolved, no callback is registered, so nothing is recorded or applied
        // for this bundle.
        if (TextUtils.isEmpty(downloadUrl)) {
            Logger.error(TAG, "there is no download url");
            LogService.log("weex.support", TAG, "there is no download url");
            return;
        }

        this.downloader.download(downloadUrl, new ICallback() {
            @Override
            public void onSuccess(Object response) {
                // The downloader must deliver a File here; the cast fails for any other response
                // type.
                handleFile((File) response);
            }

            public void handleFile(File resultFile) {

                Logger.debug(TAG, "download file success, local path" + resultFile.getAbsolutePath());

                // The record holds the absolute path, which checkBundle later passes to
                // FileUtils.isFileValid and FileUtils.deleteFile.
                HotPatchPreDownloadInfo downloadInfo = new HotPatchPreDownloadInfo();
                downloadInfo.bizName = weexBundleResponseBean.bizName;
                downloadInfo.bundleVersion = weexBundleResponseBean.bundleVersion;
                downloadInfo.downloadedZipFile = resultFile.getAbsolutePath();

                if (updateNow) {
                    Logger.debug(TAG, "update weex bundle  after download");
                    WeexFacade.getInstance().updateBundle(weexBundleResponseBean.bizName, weexBundleResponseBean.bundleVersion, downloadInfo.downloadedZipFile);
                } else {
                    Logger.debug(TAG, "save pre-download info for next time update");
                    // This stored record is the one that checkBundle reads and removes at step 2
                    // on the next check.
                    WeexFacade.getInstance().getResourceManager().setPreDownloadInfo(weexBundleResponseBean.bizName, downloadInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String msg, Object tag) {
                // A failure stores nothing, so while the installed version still differs, the next
                // checkUpdate finds no record and downloads again.
                Logger.error(TAG, "download file error, error code:" + errorCode + "  " + msg + "   downloadUrl:" + downloadUrl);
                LogService.log("weex.support", TAG, "download file error, error code:" + errorCode + "  " + msg + "   downloadUrl:" + downloadUrl);
                WeexMonitor.report("hotpatch", "weex_hotpatch_download_zip_failed");
            }
        });

    }

    /**
     * Uses the same resource manager that stores the pre-download records read and written above.
     */
    public void clearHotpatchCache() {
        WeexFacade.getInstance().getResourceManager().clearHotpatchCache();
    }

}
