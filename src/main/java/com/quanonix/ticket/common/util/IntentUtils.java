package com.quanonix.ticket.common.util;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * The extra under key when it is of the given type; null when absent or of another type.
     */
    public static <T> T getExtra(Intent intent, String key, Class<T> clazz) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static <T> ArrayList<T> toArrayList(List<?> list) {
        return list == null ? null : new ArrayList<T>((List<T>) list);
    }
}
