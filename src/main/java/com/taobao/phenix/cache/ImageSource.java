/*
 * Describes where an image comes from (uri, file path, sample level, cacheability, progressive
 * mode) on top of a SourceBase, whose fromType, available and content fields it reads. copy()
 * builds a new source over a given base and carries over the decode size and priority, but not
 * discardAfterDecode or a cached MIME type. shouldSkipDecode() combines these flags into one
 * decision. The MIME type is looked up lazily from the file path and then cached.
 */
package com.taobao.phenix.cache;

import android.text.TextUtils;

import com.taobao.pexode.mimetype.MimeType;
import com.taobao.pexode.mimetype.MimeTypes;

public class ImageSource extends SourceBase {

    public static final int FLAG_FILE = 1;
    public static final int FLAG_NETWORK = 2;
    public static final int FLAG_ASSET = 4;

    /**
     * Image uniform resource identify.
     */
    public final String uri;
    /**
     * Bitmap sample level.
     */
    public final int sampleLevel;
    /**
     * If current image is cacheable.
     */
    public final boolean cacheable;
    /**
     * Disk file specified.
     */
    public final String filePath;
    /**
     * If current image is progressive image or not.
     */
    public final boolean progressive;
    /**
     * Expected bitmap width.
     */
    public int decodeWidth;
    /**
     * Expected bitmap height.
     */
    public int decodeHeight;
    /**
     * Source originally belong to high priority.
     */
    public boolean highPriority;
    private boolean discardAfterDecode;

    private MimeType mimeType;


    public ImageSource(SourceBase sourceBase, String imageUri, int sampleLevel, boolean cacheable, String filePath) {
        this(sourceBase, imageUri, sampleLevel, cacheable, filePath, false);
    }

    public ImageSource(SourceBase sourceBase, String imageUri, int sampleLevel, boolean cacheable, String filePath,
                       boolean progressive) {
        // A null base is replaced with new SourceBase(false, null, 0, 0), so the super constructor
        // never receives null.
        super(sourceBase != null ? sourceBase : new SourceBase(false, null, 0, 0));
        this.uri = imageUri;
        this.sampleLevel = sampleLevel;
        this.cacheable = cacheable;
        this.filePath = filePath;
        this.progressive = progressive;
    }

    public ImageSource copyWithBase(SourceBase base, int sampleLevel) {
        // Keeps this source's own progressive flag.
        return copy(base, sampleLevel, progressive);
    }

    /**
     * The interruptable argument becomes the copy's progressive flag.
     */
    public ImageSource copy(SourceBase base, int sampleLevel, boolean interruptable) {
        ImageSource ret = new ImageSource(base, uri, sampleLevel, cacheable, filePath, interruptable);
        ret.decodeWidth = decodeWidth;
        ret.decodeHeight = decodeHeight;
        ret.highPriority = highPriority;
        return ret;
    }

    /**
     * Returns true if any one condition holds. For example, an available, non-discarded file
     * source with content skips decoding when it is cacheable and not progressive, but not when it
     * is progressive. Since fromType is compared with ==, a combined value such as
     * FLAG_FILE|FLAG_ASSET (5) also skips.
     */
    public boolean shouldSkipDecode() {
        return discardAfterDecode
                || fromType != FLAG_FILE
                || (cacheable && !progressive)
                || !available
                || content == null;
    }

    public ImageSource setDiscardAfterDecode(boolean discardAfterDecode) {
        this.discardAfterDecode = discardAfterDecode;
        return this;
    }

    public static MimeType findMimeTypeByPath(final String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String ext = filePath;
            // Strips a single leading dot so that ".png" is tested as "png". Any other path is
            // passed whole to matchesExtension, and the first match in ALL_TYPES order wins. Null
            // or empty input, or no match, gives null.
            if (ext.indexOf('.') == 0) {
                ext = ext.substring(1);
            }
            for (MimeType mt : MimeTypes.ALL_TYPES) {
                if (mt.matchesExtension(ext)) {
                    return mt;
                }
            }
        }
        return null;
    }

    public MimeType getMimeType() {
        // A null lookup result is not cached, so the search repeats on each call until setMimeType
        // supplies a value.
        if (mimeType == null) {
            mimeType = findMimeTypeByPath(filePath);
        }
        return mimeType;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    protected void finalize() {
        // Content is released with false, and any Throwable from the release or from
        // super.finalize() is swallowed.
        try {
            releaseContent(false);
            super.finalize();
        } catch (Throwable ignored) {
        }
    }
}
