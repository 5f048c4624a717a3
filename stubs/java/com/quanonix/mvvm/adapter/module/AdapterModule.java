/* Stands in for com.quanonix.mvvm.adapter.module.AdapterModule of the app's MVVM library (not in the first commit):
   the items of a bound list, the binding-variable ids that an item and its position go into, the click listeners
   (by binding-variable id) that each item binding gets, and whether items take clicks. The list adapters of this
   package bind each item view through it and redraw when it changes. */
package com.quanonix.mvvm.adapter.module;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdapterModule<T> {
    public List<T> items;
    /** The same list as items, under the name that other callers use. */
    public List<T> data;
    public boolean enabled;
    private final int variableId;
    private final int positionVariableId;
    private SparseArray<OnClickListener> clickListeners;
    private final List<Runnable> observers = new ArrayList<>();

    public AdapterModule(List<T> items, int variableId, int positionVariableId) {
        this(items, variableId, positionVariableId, true);
    }

    public AdapterModule(List<T> items, int variableId, int positionVariableId, boolean enabled) {
        this.items = this.data = items;
        this.variableId = variableId;
        this.positionVariableId = positionVariableId;
        this.enabled = enabled;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    public void setItems(List<T> items) {
        this.items = this.data = items;
        notifyChanged();
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void addItem(T item) {
        if (items == null) {
            items = data = new ArrayList<>();
        }
        items.add(item);
        notifyChanged();
    }

    public void addItems(List<T> more) {
        if (items == null) {
            items = data = new ArrayList<>();
        }
        if (more != null) {
            items.addAll(more);
        }
        notifyChanged();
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
        binding.setVariable(variableId, getItem(position));
        if (positionVariableId > 0) {
            binding.setVariable(positionVariableId, position);
        }
        if (clickListeners != null) {
            for (int i = 0; i < clickListeners.size(); i++) {
                binding.setVariable(clickListeners.keyAt(i), enabled ? clickListeners.valueAt(i) : null);
            }
        }
        binding.executePendingBindings();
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
