/*
 * Installs a downloaded bundle zip for one biz. saveBundleZip unzips it into a per-biz directory,
 * reads and parses its config file, and rejects it if the config's bizName, or its version when
 * one is given, does not match. It then hands the config to saveBundleConfig. saveBundleConfig
 * applies the config through the WeexFacade singleton's bundle manager, and only if that succeeds
 * binds each listed url to a file under the unzip directory. Every path after the initial
 * parameter check deletes both the zip and the unzip directory before returning, and WeexFacade
 * must already be initialized.
 */
package com.norrerel.watlas.weex.support;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.yulebao.utils.ToastUtil;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.weex.support.util.FileUtils;
import com.norrerel.watlas.weex.support.util.JsonUtil;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.util.WeexMonitor;
import com.norrerel.watlas.weex.support.model.WeexBundleConfig;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class WeexBundleUpdateHelper {

    private String logTag = WeexDefaults.TAG_PREFIX + "WeexBundleUpdateHelper";
    /**
     * Used only to work out the unzip directory for a download.
     */
    private Context context;

    /**
     * Package-private, so instances come from WeexFacade, which builds one in its constructor.
     */
    WeexBundleUpdateHelper(Context ctx) {
        this.context = ctx;
    }


    /**
     * Unzips the downloaded bundle, validates its config and applies it.
     * The downloaded and unzipped files are deleted afterwards.
     *
     * @param bizName biz the bundle belongs to
     * @param ver     expected bundle version, or null to skip the version check
     * @param fileUrl path of the downloaded zip file
     */
    void saveBundleZip(@NonNull String bizName, @Nullable String ver, String fileUrl) {
        Logger.d(logTag, "save weex zip file for bizName:" + bizName);

        // Returns without deleting anything, so an empty bizName leaves the downloaded zip on
        // disk.
        if (TextUtils.isEmpty(bizName) || !FileUtils.exists(fileUrl)) {
            Logger.e(logTag, "invalid params");
            LogService.log("weex.support", logTag, "invalid params");
            return;
        }

        // The target directory comes from the context, the biz and the zip path.
        String unZippedPath = WeexDefaults.getUnzipDir(context, bizName, fileUrl);
        // On unzip failure both the zip and the target directory are removed, so whatever the
        // unzip wrote is not left behind.
        if (!FileUtils.unzip(fileUrl, unZippedPath)) {
            Logger.e(logTag, "unzip file failed");
            LogService.log("weex.support", logTag, "unzip file failed");
            FileUtils.delete(fileUrl);
            FileUtils.delete(unZippedPath);
            return;
        }
        // getConfigFile may return null, and a non-null file may still be absent, so both cases
        // are rejected below.
        File configFile = WeexDefaults.getConfigFile(unZippedPath);

        if (configFile == null || !FileUtils.exists(configFile)) {
            Logger.e(logTag, "config file of weex bundle is not exist");
            FileUtils.delete(fileUrl);
            FileUtils.delete(unZippedPath);
            return;
        }

        String content = FileUtils.readFile(configFile);
        WeexBundleConfig config = JsonUtil.getInstance()
                .fromJson(content, WeexBundleConfig.class);

        // A null result means the config content could not be parsed into a WeexBundleConfig.
        if (config == null) {
            Logger.e(logTag, "parse weex bundle config error!");
            LogService.log("weex.support", logTag, "parse weex bundle config error!");
            FileUtils.delete(fileUrl);
            FileUtils.delete(unZippedPath);
            return;
        } else {
            // The comparison ignores case, so a download for "Mall" accepts a config named "mall".
            // A config whose bizName is null never matches and is rejected.
            if (!bizName.equalsIgnoreCase(config.bizName)) {
                Logger.i(logTag, "bizName not matched.  download bizName:" + bizName + "   actual biz name:" + config.bizName);
                LogService.log("weex.support", logTag, "bizName not matched.  download bizName:" + bizName + "   actual biz name:" + config.bizName);
                FileUtils.delete(fileUrl);
                FileUtils.delete(unZippedPath);
                return;
            }

            // The version check is skipped when ver is null. The versions are compared as plain
            // strings, so "1.2" does not match "1.2.0".
            if (ver != null && !ver.equalsIgnoreCase(config.bundleVersion)) {
                Logger.i(logTag, "bundle version not matched.  download version:" + config.bundleVersion + "   actual version:" + ver);
                LogService.log("weex.support", logTag, "bundle version not matched.  download version:" + config.bundleVersion + "   actual version:" + ver);
                FileUtils.delete(fileUrl);
                FileUtils.delete(unZippedPath);
                return;
            }
            // The success toast appears only in debug mode, and only after both checks pass.
            if (WatlasContext.getConfig().isDebugMode()) {
                ToastUtil.show(WatlasContext.getApplication(), "update bundle success \n bundle version:" + config.bundleVersion, Toast.LENGTH_SHORT);
            }
        }

        // The config is applied while the unzipped files still exist, because binding needs paths
        // inside unZippedPath.
        saveBundleConfig(unZippedPath, config);

        // Cleanup runs whether or not saveBundleConfig applied the config.
        FileUtils.delete(fileUrl);
        FileUtils.delete(unZippedPath);
        Logger.e(logTag, "delete file:" + fileUrl);
        Logger.i(logTag, "save weex zip success");
        LogService.log("weex.support", logTag, "save weex zip success");

    }

    /**
     * Applies the bundle config and binds its local files.
     *
     * @param unZipPath the source file's unzip path
     * @param config    bundle config object
     */
    private void saveBundleConfig(String unZipPath, WeexBundleConfig config) {
        Logger.d(logTag, "save weex config");

        if (TextUtils.isEmpty(unZipPath) || config == null || TextUtils.isEmpty(config.bizName)) {
            Logger.d(logTag, "invalid params");
            return;
        }

        // updateBundle returns true only when the merged config is non-null. Local files are bound
        // only in that case, and the success metric is committed only then.
        if (WeexFacade.getInstance().getBundleManager().updateBundle(config)) {
            WeexMonitor.commitSuccess("hotpatch", "weex_hotpatch_success");
            // 更新成功时，才替换local文件
            Map<String, String> localFileMap = config.localFileMap;

            if (localFileMap != null) {
                Iterator<String> fileIterator = localFileMap.keySet().iterator();
                while (fileIterator.hasNext()) {
                    String localUrl = fileIterator.next();
                    // Each map value is a path relative to the unzip root, and each key is the url
                    // it serves.
                    String fileRelativePath = localFileMap.get(localUrl);
                    if (TextUtils.isEmpty(fileRelativePath)) {
                        Logger.e(logTag, "there is no local file for url:" + localUrl);
                        LogService.log("weex.support", logTag, "there is no local file for url:" + localUrl);
                        continue;
                    }
                    // With useLocalPrePath set, the url key is rewritten through
                    // WeexDefaults.getLocalUrl with the biz name before it is bound.
                    if (config.useLocalPrePath) {
                        localUrl = WeexDefaults.getLocalUrl(config.bizName, localUrl);
                    }
                    // Plain concatenation keeps any ".." in the relative path, so the result is
                    // checked against the unzip directory before use.
                    String localFileUrl = unZipPath + File.separator + fileRelativePath;
                    // Example: with unZipPath "/data/u" and relative path "../x.js", the file
                    // resolves to "/data/x.js". That does not start with "/data/u/", so the entry
                    // is skipped.
                    if (!isInsideDir(unZipPath, localFileUrl)) {
                        Logger.e(logTag, "local file is outside the unzip dir for url:" + localUrl);
                        LogService.log("weex.support", logTag, "local file is outside the unzip dir for url:" + localUrl);
                        continue;
                    }
                    // bind the url to the unzipped local file
                    WeexFacade.getInstance().getBundleLoader().bindLocalFile(localUrl, localFileUrl);
                }
            }

        } else {
            // 配置更新失败，则local文件不替换
            Logger.d(logTag, "bundle config update failed, so don't update local file");
            LogService.log("weex.support", logTag, "bundle config update failed, so don't update local file");
        }
        Logger.d(logTag, "save weex config finished");
        LogService.log("weex.support", logTag, "save weex config finished");
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Appending the
     * separator stops "/data/u2/a" from passing for directory "/data/u". The directory itself does
     * not count as inside it, and an IOException while resolving returns false.
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String dir = new File(dirPath).getCanonicalPath();
            String file = new File(filePath).getCanonicalPath();
            return file.startsWith(dir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
