/*
 * Maps the fragment layout's web view and an included header binding, and forwards the
 * CinemaH5ViewModel to that header. setViewModel stores the model and requests a rebind.
 * executeBindings then pushes the model to the header and runs the header's bindings at once, so
 * the header is updated in the same pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaH5ViewModel;

/**
 * Binds R.layout.fragment_activity: the included header (include_header_activity, which shows the
 * view model's cinema name and opens the cinema choice) over the web view.
 */
public class FragmentActivityBinding extends ActivityFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // There are three binding slots: 0 is the root, 1 the web view and 2 the included header.
        // setIncludes places the include inside slot 0 and assigns it slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"include_header_activity"}, new int[] {2},
                new int[] {R.layout.include_header_activity});
        sViewsWithIds.put(R.id.web_view, 1);
    }

    @NonNull
    private final HeaderActivityBinding includeHeader;

    private long mDirtyFlags = -1L;

    public FragmentActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.webkit.WebView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderActivityBinding) bindings[2];
        // Registers the header as a child binding, so its rebinds are driven from this binding.
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own bits are clear, pending work can only be in the header.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns false for every id, so the view model reaches this binding only through
        // setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable CinemaH5ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This runs on every rebind, so the header always gets the current model, including null.
        this.includeHeader.setViewModel(mViewModel);
        executeBindingsOn(this.includeHeader);
    }
}
