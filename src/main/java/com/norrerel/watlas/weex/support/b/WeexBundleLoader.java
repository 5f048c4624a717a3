/*
 * Maps page URLs to local copies of bundle files. bindLocalFile copies a file to
 * <filesDir>/weex/files/<md5 of url> and records the URL and path with the facade's resource
 * manager under that hash. resolveTemplateUrl looks the hash up and checks the file, and
 * loadTemplate reads the file and caches its text in memory by URL. Binding a URL drops its cached
 * text, so the next load reads the new copy.
 */
package com.norrerel.watlas.weex.support.b;

import android.content.Context;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.norrerel.watlas.weex.support.a.BundleStore;
import com.norrerel.watlas.weex.support.model.WeexFileCacheInfo;
import com.norrerel.watlas.weex.support.util.FileUtils;
import com.norrerel.watlas.weex.support.widget.IDownloader;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the local file of a page URL: bindLocalFile keeps a copy of a bundle's file under the URL,
 * and the URL then resolves to that copy.
 */
public class WeexBundleLoader {
    private final String logTag = WeexDefaults.TAG_PREFIX + "WeexBundleLoader";
    private final Context context;
    private final IDownloader downloader;
    private final Map<String, String> templates = new ConcurrentHashMap<>();
    private BundleStore bundleStore;

    public WeexBundleLoader(Context context, IDownloader downloader) {
        this.context = context;
        this.downloader = downloader;
    }

    public void setBundleStore(BundleStore bundleStore) {
        this.bundleStore = bundleStore;
    }

    public void bindLocalFile(String url, String filePath) {
        // An empty URL, or a source file that is missing, unreadable or empty, makes the call log
        // and return without changing anything.
        if (TextUtils.isEmpty(url) || !FileUtils.isFileValid(filePath)) {
            Logger.e(logTag, "invalid local file for url:" + url);
            return;
        }
        String key = md5(url);
        // The file name is the 32-digit hex MD5 of the URL, so one URL always maps to the same
        // file and binding it again overwrites that file.
        File target = new File(context.getFilesDir(), WeexDefaults.cachePath + "files" + File.separator + key);
        try {
            // The whole source is read into memory before writing. If the copy fails, the resource
            // manager is not updated.
            FileUtils.writeFile(target.getAbsolutePath(), readBytes(filePath));
        } catch (IOException e) {
            Logger.e(logTag, "copy local file failed:" + e);
            return;
        }
        WeexFileCacheInfo info = new WeexFileCacheInfo();
        info.url = url;
        info.filePath = target.getAbsolutePath();
        WeexFacade.getInstance().getResourceManager().setFileCacheInfo(key, info);
        templates.remove(url);
    }

    /** The local file of url, or null when it has none (or local files are not wanted). */
    public String resolveTemplateUrl(String url, boolean useLocal) {
        if (!useLocal || TextUtils.isEmpty(url)) {
            return null;
        }
        WeexFileCacheInfo info = WeexFacade.getInstance().getResourceManager().getFileCacheInfo(md5(url));
        if (info != null && FileUtils.isFileValid(info.filePath)) {
            return info.filePath;
        }
        return null;
    }

    /** The page source of url's local file, or null when it has none. */
    public String loadTemplate(String url, boolean useLocal) {
        String template = url == null ? null : templates.get(url);
        // The cached text is used only when local files are wanted. With useLocal false,
        // resolveTemplateUrl returns null, so the result is null even for a cached URL.
        if (template != null && useLocal) {
            return template;
        }
        String path = resolveTemplateUrl(url, useLocal);
        template = path == null ? null : FileUtils.readFile(new File(path));
        if (template != null) {
            // Only successful reads are cached. A null url never reaches this line, because
            // resolveTemplateUrl returns null for it.
            templates.put(url, template);
        }
        return template;
    }

    public void clearCache() {
        templates.clear();
    }

    public void release() {
        templates.clear();
        bundleStore = null;
    }

    private static byte[] readBytes(String path) throws IOException {
        return java.nio.file.Files.readAllBytes(new File(path).toPath());
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest that starts with a zero byte still gives
            // 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(value.hashCode());
        }
    }
}
