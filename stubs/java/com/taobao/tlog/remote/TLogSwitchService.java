// Stand-in for the TLog remote switch com.taobao.tlog.remote.TLogSwitchService (outside logging
// code): there is no remote log control, so init only records the context.
package com.taobao.tlog.remote;

import android.content.Context;

public class TLogSwitchService {

    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
