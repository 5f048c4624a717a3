// Stand-in for WindVane's WVEventListener.
package android.taobao.windvane.service;

public interface WVEventListener {
    WVEventResult onEvent(int event, WVEventContext context, Object... args);
}
