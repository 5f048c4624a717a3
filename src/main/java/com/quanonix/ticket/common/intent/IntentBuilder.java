package com.quanonix.ticket.common.intent;

import android.content.Context;
import android.content.Intent;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Base of the launchers: collects the parameters and flags, and prepares the intent that
 * carries them. T is the concrete subclass, so the setters can chain.
 */
public abstract class IntentBuilder<T> {
    private IntentKeyMapper params;
    private int flags;

    public T params(IntentKeyMapper params) {
        this.params = params;
        return (T) this;
    }

    public T addFlags(int flags) {
        this.flags |= flags;
        return (T) this;
    }

    protected Intent prepare(Context context) {
        Intent intent = new Intent();
        if (params != null) {
            Intent extras = params.buildIntent();
            if (extras != null && extras.getExtras() != null) {
                intent.putExtras(extras.getExtras());
            }
        }
        return intent.addFlags(flags);
    }
}
