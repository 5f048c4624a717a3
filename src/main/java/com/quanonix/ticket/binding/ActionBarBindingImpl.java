/*
 * Binds a CouponScanViewModel to an action-bar layout made of a root LinearLayout, a back button
 * and a SurfaceView. Observable fields of the view model are watched through five local field
 * slots. Each reported change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the values whose bits are set, and
 * pushes them to the root layout through BindingAdapters. Back-button clicks arrive through one
 * callback id and go to whichever view model is set at click time.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public class ActionBarBindingImpl extends ActionBarBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The surface view has an id but no binding tag, so this entry tells mapBindings to store
        // it at index 2 of the bindings array; index 0 is the root and index 1 the back button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ab_surfaceView, 2);
    }
    /**
     * Bits: 0x1 view model, 0x2 resultState, 0x4 scanning, 0x8 messageText, 0x10 buttonText, 0x20
     * full rebind. The field starts with every bit set until the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ActionBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots are reserved for observation: 0 for the view model itself, 1 for
        // resultState, 2 for scanning, 3 for messageText and 4 for buttonText.
        super(bindingComponent, root, 5
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1]
            , (android.view.SurfaceView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the view; setRootTag then links the root
        // view back to this binding.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit. That bit is part of all three read masks and is the only
        // one that attaches the click listener, so the first pass wires the button and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 131 is the same id setViewModel passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (131 == variableId) {
            setViewModel((com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel ViewModel) {
        // Moves slot 0 onto the new view model and drops any earlier one, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each cast matches what was
        // registered there. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel) object, fieldId);
            case 1 :
                return onChangeObject((androidx.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the view model dirty. A
        // notification for one single property returns false and causes no rebind from this slot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObject(androidx.databinding.ObservableField<java.lang.Object> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step. A change that arrives while the views are
        // being updated then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel viewModel = mViewModel;
        java.lang.Object objectGet = null;
        java.lang.String viewModelSubtitleGet = null;
        boolean flagGet = false;
        java.lang.String viewModelTitleGet = null;



        // Example: scanning flips and onChangeFlag sets 0x4. 0x4 & 0x23 and 0x4 & 0x29 are both
        // zero, but 0x4 & 0x35 is not, so only scanning and buttonText are read and only
        // bindSubtitle runs below.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // viewModel.object
                androidx.databinding.ObservableField<java.lang.Object> viewModelObject = null;
                if (viewModel != null) {
                    viewModelObject = viewModel.resultState;
                }
                // Registering on every pass moves slot 1 onto the current view model's field. With
                // a null view model the slot is cleared and objectGet stays null.
                updateRegistration(1, viewModelObject);
                if (viewModelObject != null) {
                    // read viewModel.object.get()
                    objectGet = viewModelObject.get();
                }
            }
            // scanning and buttonText share one mask because bindSubtitle takes both values, so a
            // change to either must re-read both.
            if ((dirtyFlags & 0x35L) != 0) {
                // viewModel.flag
                androidx.databinding.ObservableBoolean viewModelFlag = null;
                // viewModel.subtitle
                androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelFlag = viewModel.scanning;
                    viewModelSubtitle = viewModel.buttonText;
                }
                updateRegistration(2, viewModelFlag);
                updateRegistration(4, viewModelSubtitle);
                if (viewModelFlag != null) {
                    // read viewModel.flag.get()
                    flagGet = viewModelFlag.get();
                }
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // viewModel.title
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.messageText;
                }
                updateRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }

        // The listener instance never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.bindObject(this.rootLayout, objectGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.bindTitle(this.rootLayout, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.bindSubtitle(this.rootLayout, flagGet, viewModelSubtitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel viewModel = mViewModel;


        // The view model is read at click time; with none set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clickBack();
        }
    }
}
