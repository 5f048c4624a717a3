/* com.quanonix.mvvm.adapter.BindingListAdapter, of the app's MVVM library (written from its users):
   a RecyclerView adapter that inflates one binding layout per item and binds it through its AdapterModule. */
package com.quanonix.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.adapter.module.AdapterModule;

/**
 * The RecyclerView form of the list adapter: items, count and bindings come from the module, whose
 * change callbacks call redraw.
 */
public class BindingListAdapter<T> extends RecyclerView.Adapter<BindingListAdapter.BindingHolder> {
    private final int layoutId;
    private AdapterModule<T> module;
    /**
     * Kept as one instance so that removeObserver matches the object that was given to
     * addObserver.
     */
    private final Runnable redraw = this::notifyDataSetChanged;

    public BindingListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setAdapterModule(AdapterModule<T> module) {
        if (this.module != null) {
            this.module.removeObserver(redraw);
        }
        this.module = module;
        if (module != null) {
            module.addObserver(redraw);
        }
        // Redraws at once, since the new module's items may differ from those on screen; a null
        // module leaves 0 items.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, because RecyclerView attaches the
        // holder's root itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // Sets the item, the position and the listeners, then runs the pending bindings, so the
        // row shows them in this pass.
        module.bind(holder.binding, position);
    }

    @Override
    public int getItemCount() {
        return module == null ? 0 : module.getItemCount();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that rebinding needs no lookup from the root view.
         */
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
