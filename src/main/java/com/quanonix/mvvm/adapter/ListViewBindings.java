/* com.quanonix.mvvm.adapter.ListViewBindings, of the app's MVVM library (written from its users):
   binding adapters for a ListView, its AdapterModule and its item layout (MemberCardBinding hands the layout in
   from its variable layoutId under the name setColorIndex). */
package com.quanonix.mvvm.adapter;

import android.widget.ListView;

import com.quanonix.mvvm.adapter.module.AdapterModule;

public class ListViewBindings {

    @SuppressWarnings("rawtypes")
    public static void setAdapter(ListView view, AdapterModule module) {
        AdapterBindings.setAdapter(view, module);
    }

    public static void setColorIndex(ListView view, int layoutId) {
        AdapterBindings.setItemLayout(view, layoutId);
    }
}
