/* com.quanonix.mvvm.adapter.module.AdapterModule, of the app's MVVM library (written from its users):
   the items of a bound list, the binding-variable ids that an item and its position go into, the click listeners
   (by binding-variable id) that each item binding gets, and whether items take clicks. The list adapters of this
   package bind each item view through it and redraw when it changes. */
package com.quanonix.mvvm.adapter.module;

import android.util.SparseArray;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterModule<T> {
    public List<T> items;
    /** The same list as items, under the name that other callers use. */
    public List<T> data;
    /** The same list as items, under the name that the discovery and activity lists use. */
    public List<T> dataList;
    public boolean enabled;
    private final int variableId;
    private final int positionVariableId;
    private SparseArray<OnClickListener> clickListeners;
    private final List<Runnable> observers = new ArrayList<>();

    public AdapterModule(List<T> items, int variableId, int positionVariableId) {
        this(items, variableId, positionVariableId, true);
    }

    /** Items that take no position variable. */
    public AdapterModule(List<T> items, int variableId) {
        this(items, variableId, 0, true);
    }

    public AdapterModule(List<T> items, int variableId, int positionVariableId, boolean enabled) {
        // The module keeps its own observable list (empty when built without items): its users clear and
        // fill it in place, and each change redraws the list.
        ObservableArrayList<T> own = new ObservableArrayList<>();
        if (items != null) {
            own.addAll(items);
        }
        own.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override public void onChanged(ObservableList<T> sender) { notifyChanged(); }
            @Override public void onItemRangeChanged(ObservableList<T> sender, int start, int count) { notifyChanged(); }
            @Override public void onItemRangeInserted(ObservableList<T> sender, int start, int count) { notifyChanged(); }
            @Override public void onItemRangeMoved(ObservableList<T> sender, int from, int to, int count) { notifyChanged(); }
            @Override public void onItemRangeRemoved(ObservableList<T> sender, int start, int count) { notifyChanged(); }
        });
        this.items = this.data = this.dataList = own;
        this.variableId = variableId;
        this.positionVariableId = positionVariableId;
        this.enabled = enabled;
    }

    /** Items of several kinds: the binding-variable ids that an item and its position go into, by the item's class name. */
    private Map<?, Integer> variableIds;
    private Map<?, Integer> positionVariableIds;

    public AdapterModule(List<T> items, Map<?, Integer> variableIds, Map<?, Integer> positionVariableIds) {
        this(items, 0, 0, true);
        this.variableIds = variableIds;
        this.positionVariableIds = positionVariableIds;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    public void setItems(List<T> items) {
        if (items != this.items) {
            List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
            this.items.clear();
            this.items.addAll(copy);
        }
        notifyChanged();
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void addItem(T item) {
        items.add(item);
        notifyChanged();
    }

    public void addItems(List<T> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyChanged();
    }

    public void setDataList(List<T> dataList) {
        setItems(dataList);
    }

    public void addData(T item) {
        addItem(item);
    }

    public void addDataList(List<T> more) {
        addItems(more);
    }

    public void setClickListeners(SparseArray<OnClickListener> clickListeners) {
        this.clickListeners = clickListeners;
        notifyChanged();
    }

    public void setOnClickListeners(SparseArray<OnClickListener> clickListeners) {
        setClickListeners(clickListeners);
    }

    public void setItemListeners(SparseArray<OnClickListener> clickListeners) {
        setClickListeners(clickListeners);
    }

    /** Puts the item at position, the position and (while enabled) the click listeners into an item binding. */
    public void bind(ViewDataBinding binding, int position) {
        if (variableIds != null) {
            bindByKind(binding, position);
        } else {
            binding.setVariable(variableId, getItem(position));
            if (positionVariableId > 0) {
                binding.setVariable(positionVariableId, position);
            }
        }
        if (clickListeners != null) {
            for (int i = 0; i < clickListeners.size(); i++) {
                binding.setVariable(clickListeners.keyAt(i), enabled ? clickListeners.valueAt(i) : null);
            }
        }
        binding.executePendingBindings();
    }

    private void bindByKind(ViewDataBinding binding, int position) {
        T item = getItem(position);
        String kind = item == null ? null : item.getClass().getName();
        Integer itemId = variableIds.get(kind);
        if (itemId != null) {
            binding.setVariable(itemId, item);
        }
        Integer positionId = positionVariableIds == null ? null : positionVariableIds.get(kind);
        if (positionId != null) {
            binding.setVariable(positionId, position);
        }
    }

    /** Runs the given action after each change of the items or listeners (an adapter's redraw). */
    public void addObserver(Runnable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void notifyChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
