package com.quanonix.ticket.common.keys;

import android.content.Intent;

/**
 * Writes a screen's parameters into intent extras under that screen's keys.
 */
public interface IntentKeyMapper {
    Intent buildIntent();
}
