// Stand-in for the storage SDK's adapter manager com.taobao.alivfsadapter.a_2 (outside code; the
// name is the one its callers use): keeps the application that the caches store under.
package com.taobao.alivfsadapter;

import android.app.Application;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private volatile Application application;

    public static a_2 do__2() {
        return INSTANCE;
    }

    public void do__4(Application app, com.taobao.alivfsadapter.a.a_2 dbFactory, com.taobao.alivfsadapter.b.a.b fileFactory) {
        application = app;
    }

    public Application getApplication() {
        return application;
    }
}
