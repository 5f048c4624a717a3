/* com.quanonix.mvvm.adapter.BaseListViewAdapter, of the app's MVVM library (written from its users):
   a ListView/GridView adapter that inflates one binding layout per item and binds it through its AdapterModule. */
package com.quanonix.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.module.AdapterModule;

import java.util.List;

/**
 * Keeps no item list of its own: count, items and bound views all come from the module, and the
 * module's change callbacks call redraw.
 */
public class BaseListViewAdapter<T, S> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layoutId;
    private AdapterModule<T> module;
    /**
     * Held in a field because each evaluation of a method reference makes a new object, and
     * removeObserver must get the same instance that addObserver got, or the old module would keep
     * redrawing this adapter.
     */
    private final Runnable redraw = this::notifyDataSetChanged;

    public BaseListViewAdapter(Context context, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * Detaches redraw from the previous module before taking the new one; a null module empties
     * the list, since getCount then returns 0.
     */
    public void addAdapterMoudle(AdapterModule<T> module) {
        if (this.module != null) {
            this.module.removeObserver(redraw);
        }
        this.module = module;
        if (module != null) {
            module.addObserver(redraw);
        }
        notifyDataSetChanged();
    }

    /** Shows the given items in place of the module's. */
    public void refreshAdapter(List<T> items) {
        // Without a module the items are dropped; with one, the module copies them into its own
        // list, and that change triggers the redraw.
        if (module != null) {
            module.setItems(items);
        }
    }

    @Override
    public int getCount() {
        return module == null ? 0 : module.getItemCount();
    }

    @Override
    public T getItem(int position) {
        return module == null ? null : module.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only if it carries a binding; any other view is replaced by a
        // newly inflated one.
        ViewDataBinding binding = convertView == null ? null : DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            // attachToRoot is false because the ListView adds the returned view itself.
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        }
        module.bind(binding, position);
        return binding.getRoot();
    }
}
