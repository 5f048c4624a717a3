/* com.quanonix.mvvm.adapter.RecyclerViewAdapters, of the app's MVVM library (written from its users):
   binding adapters for a RecyclerView: its AdapterModule (shown with the item layout given to AdapterBindings) and
   the item layout to show it with (CouponEditBinding hands its item layout, variable couponAddLayoutId, in under
   the name setPosition). */
package com.quanonix.mvvm.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.adapter.module.AdapterModule;

public class RecyclerViewAdapters {

    @SuppressWarnings("rawtypes")
    public static void setAdapterModule(RecyclerView view, AdapterModule module) {
        AdapterBindings.setAdapter(view, module);
    }

    public static void setPosition(RecyclerView view, int layoutId) {
        AdapterBindings.setItemLayout(view, layoutId);
    }
}
