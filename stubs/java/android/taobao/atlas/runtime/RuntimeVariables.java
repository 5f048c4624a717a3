// Stand-in for the Atlas bundle framework's android.taobao.atlas.runtime.RuntimeVariables (outside
// code): the application and the class loader that bundle classes load through. The Atlas
// framework sets the application when it starts; without it, it stays null.
package android.taobao.atlas.runtime;

import android.app.Application;

public class RuntimeVariables {
    public static Application androidApplication;
    public static ClassLoader delegateClassLoader = RuntimeVariables.class.getClassLoader();
}
