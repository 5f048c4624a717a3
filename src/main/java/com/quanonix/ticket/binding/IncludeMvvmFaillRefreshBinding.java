/*
 * Fills the fail-refresh include from a single loading state and redraws it whenever a setter or a
 * change inside that state marks the binding dirty. The constructor maps the root and four child
 * views once. Each setter stores a value, raises a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, picks the first non-null of three
 * state fields and registers it for change tracking. It then writes root visibility, icon, title,
 * message, retry visibility and the retry listener. A change inside the registered state reaches
 * onFieldChange, which marks the binding dirty so the next pass redraws.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;

/**
 * Binds R.layout.include_mvvm_faill_refresh.
 */
public class IncludeMvvmFaillRefreshBinding extends FailRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;

    /**
     * Starts at -1 so the binding counts as pending from construction on. executeBindings only
     * checks for nonzero, so any bit, 0x1 or 0x2, redraws every view.
     */
    private long mDirtyFlags = -1L;

    public IncludeMvvmFaillRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: the root at index 0, then the image, two texts and
        // the button at indices 1 to 4, as the private constructor casts them. There are no
        // includes and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeMvvmFaillRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the loading state that executeBindings registers under
        // id 0.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // The root is tagged with this binding only after every bound view has been taken from the
        // array and had its tag cleared.
        setRootTag(root);
        // The first bind is scheduled only once every final view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because any nonzero value already triggers
            // the full redraw.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this one id is routed, to setListener. Any other id stores nothing and returns
        // false, so the three state setters must be called directly.
        if (98 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Unlike the state setters, this one also notifies observers, under the same id that
        // setVariable accepts.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable LoadingStateViewModel loadingState) {
        // The three state setters each fill their own field. executeBindings prefers viewModel,
        // then refreshVm, then loadingState, so setting a lower one changes nothing on screen
        // while a higher one is non-null.
        this.mLoadingState = loadingState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRefreshClickListener(@Nullable View.OnClickListener refreshClickListener) {
        this.mRefreshClickListener = refreshClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRefreshVm(@Nullable com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel refreshVm) {
        this.mRefreshVm = refreshVm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state registered in executeBindings. Returning true for it, after
        // setting 0x1, tells the framework to schedule a rebind; any other id is ignored.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so a setter running meanwhile either lands
        // before the snapshot or sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Screens give the state under one of three names; the view shows while it is empty or
        // failed: its title, and where the state asks for a retry the check-network message and
        // the retry button, going to whichever listener the screen gave.
        LoadingStateViewModel state = mViewModel != null ? mViewModel : mRefreshVm != null ? mRefreshVm : mLoadingState;
        // Registration runs on every pass, before the dirty check, so switching to another state
        // object moves the observation to it.
        updateRegistration(0, state);
        if (dirtyFlags != 0) {
            // A null state, or one with showEmpty false, hides the whole include.
            getRoot().setVisibility(state != null && state.showEmpty ? View.VISIBLE : View.GONE);
            // An icon id of 0 means no icon, and the image is then only hidden. For example,
            // iconRes 0 gives GONE, while a nonzero id sets that drawable and makes the image
            // VISIBLE.
            if (state != null && state.iconRes != 0) {
                this.mboundView1.setImageResource(state.iconRes);
            }
            this.mboundView1.setVisibility(state != null && state.iconRes != 0 ? View.VISIBLE : View.GONE);
            this.mboundView2.setText(state == null ? null : state.title);
            this.mboundView3.setText(state == null ? null : state.message);
            // Message and button share the showRetry test, so they appear and hide together.
            this.mboundView3.setVisibility(state != null && state.showRetry ? View.VISIBLE : View.GONE);
            this.mboundView4.setVisibility(state != null && state.showRetry ? View.VISIBLE : View.GONE);
            // refreshClickListener wins over listener; with both null the button gets a null
            // listener.
            this.mboundView4.setOnClickListener(mRefreshClickListener != null ? mRefreshClickListener : mListener);
        }
    }
}
