/* com.quanonix.mvvm.adapter.module.ComandAdapterModule, of the app's MVVM library (written from its users): an AdapterModule as ConfirmOrderActivity builds it for its compensation list. */
package com.quanonix.mvvm.adapter.module;

import java.util.List;

public class ComandAdapterModule<T> extends AdapterModule<T> {
    public ComandAdapterModule(List<T> items, int variableId, int positionVariableId, boolean enabled) {
        super(items, variableId, positionVariableId, enabled);
    }
}
