// Stand-in for the Weex engine's WXComponent: a native view that a page element stands for. Nothing is
// rendered; a host view made for it is initialised and its clicks reach the click listeners.
package com.taobao.weex.ui.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.ArrayList;
import java.util.List;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final WXVContainer parent;
    private final BasicComponentData basicComponentData;
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private T host;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this.instance = instance;
        this.parent = parent;
        this.basicComponentData = basicComponentData;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public WXVContainer getParent() {
        return parent;
    }

    public T getHostView() {
        return host;
    }

    protected abstract T initComponentHostView(android.content.Context context);

    public void createView() {
        host = initComponentHostView(instance.getContext());
        host.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (OnClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onHostViewClick();
                }
            }
        });
        onHostViewInitialized(host);
    }

    protected void onHostViewInitialized(T host) {
    }

    public void addClickListener(OnClickListener listener) {
        if (listener != null) {
            clickListeners.add(listener);
        }
    }

    public interface OnClickListener {
        void onHostViewClick();
    }
}
