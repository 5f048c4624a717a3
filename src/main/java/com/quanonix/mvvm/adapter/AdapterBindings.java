/* com.quanonix.mvvm.adapter.AdapterBindings, of the app's MVVM library (written from its users): binding
   adapters that give a ListView/GridView or RecyclerView an item layout and an AdapterModule, and from the two an
   adapter that binds each item. */
package com.quanonix.mvvm.adapter;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.adapter.module.AdapterModule;

import java.util.Map;
import java.util.WeakHashMap;

public class AdapterBindings {
    private static final Map<View, Integer> ITEM_LAYOUTS = new WeakHashMap<>();

    public static void setItemLayout(View view, int layoutId) {
        ITEM_LAYOUTS.put(view, layoutId);
    }

    /** ActivityModifyUrlBinding hands its item layout (variable env) in under this name. */
    public static void setSelectedPosition(View view, int layoutId) {
        setItemLayout(view, layoutId);
    }

    static int itemLayout(View view) {
        Integer layoutId = ITEM_LAYOUTS.get(view);
        return layoutId == null ? 0 : layoutId;
    }

    /** Shows the module's items in the view with its item layout; no module or no layout leaves it empty. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setAdapter(View view, AdapterModule module) {
        int layoutId = itemLayout(view);
        if (view instanceof RecyclerView) {
            if (((RecyclerView) view).getAdapter() instanceof BindingListAdapter) {
                ((BindingListAdapter) ((RecyclerView) view).getAdapter()).setAdapterModule(null);
            }
            BindingListAdapter adapter = new BindingListAdapter(layoutId);
            adapter.setAdapterModule(layoutId == 0 ? null : module);
            ((RecyclerView) view).setAdapter(adapter);
        } else if (view instanceof AbsListView) {
            if (((AbsListView) view).getAdapter() instanceof BaseListViewAdapter) {
                ((BaseListViewAdapter) ((AbsListView) view).getAdapter()).addAdapterMoudle(null);
            }
            BaseListViewAdapter adapter = new BaseListViewAdapter(view.getContext(), layoutId);
            adapter.addAdapterMoudle(layoutId == 0 ? null : module);
            ((AbsListView) view).setAdapter(adapter);
        }
    }
}
