/*
 * Data-binding mapper for a module with no layouts of its own. Both getDataBinder overloads only
 * apply the tag rule and return null, and getLayoutId maps every tag to 0. Actual bindings come
 * from the base-adapters mapper that collectDependencies returns.
 */
package com.quanonix.ticket.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The array is empty, so get returns the default 0 for every layout and the tag check never
     * throws.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class IdToNameLookup {
        static final SparseArray<String> idToName = new SparseArray<>(2);

        static {
            // Binding id 0 is the reserved "_all" name; no other ids are registered.
            idToName.put(0, "_all");
        }
    }

    private static class NameToIdLookup {
        static final HashMap<String, Integer> nameToId = new HashMap<>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before views[0] is touched.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so every non-null tag also ends at 0.
        Integer id = NameToIdLookup.nameToId.get(tag);
        if (id == null) {
            return 0;
        }
        return id.intValue();
    }

    @Override
    public String convertBrIdToString(int i) {
        return IdToNameLookup.idToName.get(i);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
