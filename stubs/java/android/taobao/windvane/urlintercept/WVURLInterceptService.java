// Stand-in for WindVane's WVURLInterceptService: holds the registered URL intercepter (none unless set).
package android.taobao.windvane.urlintercept;

public class WVURLInterceptService {
    private static WVURLIntercepterInterface intercepter;

    public static void registerWVURLIntercepter(WVURLIntercepterInterface value) {
        intercepter = value;
    }

    public static WVURLIntercepterInterface getWVURLIntercepter() {
        return intercepter;
    }
}
