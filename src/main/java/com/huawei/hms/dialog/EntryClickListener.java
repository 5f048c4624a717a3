/*
 * Dialog click listener that passes every click to the given host's handleClick, whatever button
 * was pressed.
 */
package com.huawei.hms.dialog;

import android.content.DialogInterface;

class EntryClickListener implements DialogInterface.OnClickListener {
    final DialogHost entry;

    EntryClickListener(DialogHost entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        entry.handleClick();
    }
}
