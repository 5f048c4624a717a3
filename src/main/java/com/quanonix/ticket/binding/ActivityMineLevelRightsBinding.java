/*
 * Binds the level rights screen to an AccountLevelRightsViewModel and a map from item class names
 * to layout ids. executeBindings fills the header, observes levelAdapter in slot 0, and gives the
 * recycler view a KindAdapter when both the module and the map are present, or no adapter
 * otherwise. The adapter is rebuilt only when the module changes. Setting the view model or the
 * map makes the next pass hand the adapter to the recycler view again with the latest map.
 * KindAdapter uses each item's layout id as its view type, inflates that layout and lets the
 * module bind the item into it.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelRightsViewModel;
import java.util.HashMap;

/**
 * Binds R.layout.activity_mine_level_rights: the header (back closes) and the levels with their rights in
 * one list, each item in the layout that the screen names for its class.
 */
public class ActivityMineLevelRightsBinding extends LevelRightsActivityBinding {

    /**
     * Three entries: the root at 0, the header at 1 and the recycler view at 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    /**
     * The module handled in the last pass and the adapter built around it.
     */
    private AdapterModule<Object> mShown;
    private KindAdapter mKindAdapter;

    private long mDirtyFlags = -1L;

    public ActivityMineLevelRightsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMineLevelRightsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for levelAdapter.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; values arrive through setViewModel and bindVariable.
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountLevelRightsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void bindVariable(@Nullable HashMap<String, Integer> variable) {
        // mVariable maps an item's class name to the layout id for that item.
        this.mVariable = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The level list's adapter (slot 0) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied before clearing because the 0x2 bit, set by either setter,
            // forces the adapter step below.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AccountLevelRightsViewModel vm = mViewModel;
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.close());
        if (vm != null) {
            updateRegistration(0, vm.levelAdapter);
        }
        // No view model means no module.
        AdapterModule<Object> module = vm == null ? null : vm.levelAdapter.get();
        // After invalidateAll alone (0x1), with the module still null and mShown null, this step
        // is skipped. After setViewModel or bindVariable (0x2), or when a new module appears, it
        // runs.
        if (module != mShown || (dirtyFlags & 0x2L) != 0) {
            mShown = module;
            // Both values are needed; if either is missing, the recycler view gets no adapter,
            // while mShown still records the module.
            if (module != null && mVariable != null) {
                // The adapter is rebuilt only for a different module, and each new KindAdapter
                // adds its own observer to that module.
                if (mKindAdapter == null || mKindAdapter.module != module) {
                    mKindAdapter = new KindAdapter(module, mVariable);
                }
                // An existing adapter picks up the latest map, so a new map takes effect without
                // building a new adapter.
                mKindAdapter.layouts = mVariable;
            }
            recyclerView.setAdapter(module == null || mVariable == null ? null : mKindAdapter);
        }
        // The header's pending bindings run last.
        executeBindingsOn(includeHeader);
    }

    /** Each item in the layout of its class; the items bound through their AdapterModule, redrawn as they change. */
    private static final class KindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AdapterModule<Object> module;
        /**
         * Not final, so the binding can replace the map on a live adapter.
         */
        private HashMap<String, Integer> layouts;

        KindAdapter(AdapterModule<Object> module, HashMap<String, Integer> layouts) {
            this.module = module;
            this.layouts = layouts;
            // Any change the module reports redraws the whole list.
            module.addObserver(this::notifyDataSetChanged);
        }

        @Override
        public int getItemViewType(int position) {
            // The lookup uses the full class name, so the map keys must be fully qualified names.
            // Items with no entry, and null items, get type 0.
            Object item = module.getItem(position);
            Integer layout = item == null ? null : layouts.get(item.getClass().getName());
            return layout == null ? 0 : layout;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
            // The view type is a layout id. The layout is inflated without attaching it, because
            // RecyclerView adds the view itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Fetches the binding created at inflate time and lets the module fill it for this
            // position.
            module.bind(DataBindingUtil.getBinding(holder.itemView), position);
        }

        @Override
        public int getItemCount() {
            // The count comes from the module, the same source getItemViewType and
            // onBindViewHolder read.
            return module.getItemCount();
        }
    }
}
