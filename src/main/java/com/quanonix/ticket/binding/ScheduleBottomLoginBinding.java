/*
 * Binds a bottom login tip bar whose root layout is shown or hidden by the view model's
 * showLoginTip flag, with a back icon and a submit text whose clicks go through numbered stubs.
 * Two observed fields are tracked: the view model itself as field 1 and its showLoginTip
 * ObservableBoolean as field 0. Swapping the view model or toggling the flag therefore marks bits
 * and triggers executeBindings. The click listener is never bound to a view; it is read only when
 * the submit text is clicked.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class ScheduleBottomLoginBinding extends ScheduleBottomLoginLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; all three come from tags.
        sViewsWithIds = null;
    }

    /**
     * Bits are 0x1 showLoginTip changed, 0x2 view model, 0x4 listener and 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView submitText;
    @Nullable
    private final View.OnClickListener submitListener;
    @Nullable
    private final View.OnClickListener backListener;


    public ScheduleBottomLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScheduleBottomLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 for showLoginTip and 1 for the view model.
        super(bindingComponent, root, 2
                , (IconfontTextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.submitText = (TextView) bindings[2];
        this.submitText.setTag(null);
        setRootTag(root);
        // listeners
        submitListener = new OnClickListener(this, 2);
        backListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setViewModel((SchedulePageViewModel) variable);
        }
        else if (98 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SchedulePageViewModel viewModel) {
        // Observing the view model as field 1 lets a whole-object notification mark 0x2 and make
        // the next pass reread showLoginTip.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((SchedulePageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Runs when the observed showLoginTip value changes. fieldId 0 is the notification an
     * ObservableBoolean sends, so the bar's visibility is recomputed on the next pass.
     */
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SchedulePageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchedulePageViewModel viewModel = mViewModel;
        View.OnClickListener listener = mListener;
        ObservableBoolean viewModelShowLoginTip = null;
        boolean viewModelShowLoginTipGet = false;
        int rootLayoutAndroidViewViewGoneRootIntLayoutAndroidViewViewVisible = 0;

        // Mask 0xb covers a flag change, a view model change or invalidation. The listener bit 0x4
        // is absent, so setting only the listener updates no view.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showLoginTip
                    viewModelShowLoginTip = viewModel.showLoginTip;
                }
                // Re-registering field 0 on each pass moves observation to the current view
                // model's flag, or drops it when the view model or flag is null.
                updateRegistration(0, viewModelShowLoginTip);

                if (viewModelShowLoginTip != null) {
                    //  read viewModel.showLoginTip.get()
                    viewModelShowLoginTipGet = viewModelShowLoginTip.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                // 0x10 and 0x20 are local branch markers. For example, a flag holding true gives
                // View.VISIBLE, while false, a null flag or a null view model gives View.GONE.
                if(viewModelShowLoginTipGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.showLoginTip.get() ? View.VISIBLE : View.GONE
                rootLayoutAndroidViewViewGoneRootIntLayoutAndroidViewViewVisible = (viewModelShowLoginTipGet) ? (View.VISIBLE) : (View.GONE);
        }
        // The stubs are attached only on full invalidation, since they are fixed after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(backListener);
            this.submitText.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.rootLayout.setVisibility(rootLayoutAndroidViewViewGoneRootIntLayoutAndroidViewViewVisible);
        }

    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A click on the icon (1) calls dismissLoginTip and one on the submit text (2) calls the
        // listener; each is skipped when its target is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SchedulePageViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.dismissLoginTip();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                View.OnClickListener listener = mListener;
                if ((listener) != (null)) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
