package com.quanonix.ticket.common.keys;

import android.content.Intent;

/**
 * Maps a params object onto the extras of an intent.
 */
public interface IntentKeyMapper {
    Intent buildIntent();
}
