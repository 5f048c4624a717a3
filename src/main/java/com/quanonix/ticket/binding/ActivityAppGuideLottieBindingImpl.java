/*
 * Finds the guide layout's three views and wires the start button to the guide view model. setVm,
 * and setVariable with id 131, store the model, mark bit 0x1 and request a rebind; invalidateAll
 * marks 0x2. executeBindings then attaches or removes one shared click listener, depending on
 * whether a model is present.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.GuideViewModel;

/**
 * Binds R.layout.activity_app_guide_lottie: the start button leaves the guide through the view
 * model (vm, variable 131).
 */
public class ActivityAppGuideLottieBindingImpl extends ActivityAppGuideLottieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.indicator_layout, 1);
        sViewsWithIds.put(R.id.start_button, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    /**
     * One listener serves for the binding's whole life. It reads mVm at tap time, so a tap goes to
     * whichever model is current, and does nothing if the model has become null.
     */
    private final View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GuideViewModel vm = mVm;
            if (vm != null) {
                vm.forwardFromGuide();
            }
        }
    };

    private long mDirtyFlags = -1L;

    public ActivityAppGuideLottieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAppGuideLottieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so nothing inside the model is watched.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (Button) bindings[2], (ViewPager) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and 0x1 marks a new model. The mask 0x3 in executeBindings
            // covers both, so either one resets the listener.
            mDirtyFlags = 0x2L;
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
        if (131 == variableId) {
            // The cast throws ClassCastException if id 131 is given anything other than a
            // GuideViewModel or null.
            setVm((GuideViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable GuideViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The button takes clicks only once a view model is bound.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setVm(null) sets 0x1, the mask passes and the listener is cleared. A
            // pass whose flags are already 0 changes nothing.
            this.startButton.setOnClickListener(mVm != null ? startClickListener : null);
        }
    }
}
