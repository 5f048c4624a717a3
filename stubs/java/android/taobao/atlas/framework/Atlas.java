// Stand-in for the Atlas bundle framework's android.taobao.atlas.framework.Atlas (outside code):
// this app is one bundle on one class loader, so a runtime dependency between loaders holds already.
package android.taobao.atlas.framework;

public class Atlas {

    private static final Atlas INSTANCE = new Atlas();

    public static Atlas getInstance() {
        return INSTANCE;
    }

    public void requestRuntimeDependency(ClassLoader source, ClassLoader dependency, boolean resolve) {
    }
}
