// Stand-in for the Phenix image loader's drawable com.taobao.phenix.cache.memory.f (outside code;
// the name is the one its callers use): a bitmap drawable that may carry a nine-patch.
package com.taobao.phenix.cache.memory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;

public class f extends BitmapDrawable {

    public f(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** The nine-patch form of the bitmap when it has nine-patch chunk data, else null. */
    public NinePatchDrawable else_() {
        Bitmap bitmap = getBitmap();
        byte[] chunk = bitmap == null ? null : bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            return null;
        }
        return new NinePatchDrawable(null, bitmap, chunk, new android.graphics.Rect(), null);
    }
}
