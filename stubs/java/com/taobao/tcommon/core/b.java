// Stand-in for the tcommon library's resource helper com.taobao.tcommon.core.b (outside code; the
// name is the one its callers use): whether a resource is a bitmap file that the image loader reads.
package com.taobao.tcommon.core;

import android.content.Context;
import android.util.TypedValue;

public class b {

    public static boolean do__4(Context context, int resId) {
        if (context == null) {
            return false;
        }
        try {
            TypedValue value = new TypedValue();
            context.getResources().getValue(resId, value, true);
            String file = value.string == null ? "" : value.string.toString();
            return file.endsWith(".png") || file.endsWith(".jpg") || file.endsWith(".webp");
        } catch (Exception e) {
            return false;
        }
    }
}
