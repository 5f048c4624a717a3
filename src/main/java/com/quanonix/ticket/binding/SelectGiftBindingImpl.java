/*
 * Keeps the gift selection views in step with a SelectGiftViewModel and routes their clicks to
 * three replaceable listeners. Setters and observable-field callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock, reads
 * only the view-model fields whose bits are set, re-registers observers on them, and updates only
 * the views those bits cover. Clicks pass through three fixed callback objects that look up the
 * current listener when the click happens, so the listener setters never touch a view. The root is
 * shown when viewModel.flag or viewModel.visible is true.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class SelectGiftBindingImpl extends SelectGiftBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is used, so every captured view is reached through its binding tag in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout layoutGiftRoot;
    @NonNull
    private final TextView textGiftName;
    @NonNull
    private final View viewGiftDivider;
    @NonNull
    private final TextView textGiftAction;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * mCallback1 sits on textGiftTitle, mCallback2 on layoutGiftOptions and mCallback3 on
     * layoutGiftConfirm. Each is created once and never replaced, which is why they are attached
     * only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public SelectGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four registration slots, 0 to 3, hold name, flag, visible and title; updateRegistration
        // in executeBindings and the switch in onFieldChange use the same indices.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            );
        // mapBindings located each view through its marker tag; each tag is cleared once the view
        // is captured in a field.
        this.layoutGiftOptions.setTag(null);
        this.layoutGiftConfirm.setTag(null);
        this.textGiftTitle.setTag(null);
        this.layoutGiftRoot = (LinearLayout) bindings[0];
        this.layoutGiftRoot.setTag(null);
        this.textGiftName = (TextView) bindings[3];
        this.textGiftName.setTag(null);
        this.viewGiftDivider = (View) bindings[4];
        this.viewGiftDivider.setTag(null);
        this.textGiftAction = (TextView) bindings[6];
        this.textGiftAction.setTag(null);
        this.setRootTag(root);
        // The ids 1 to 3 given here are the sourceId values that _internalCallbackOnClick switches
        // on.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100L is the full-rebind bit, and every view mask tested in executeBindings
                // includes it, so all views and the click callbacks are refreshed.
                mDirtyFlags = 0x100L;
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
        // Each id hands the value to the setter that announces that same id through
        // notifyPropertyChanged. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (201 == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        }
        else if (252 == variableId) {
            setViewModel((com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel) variable);
        }
        else if (49 == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        }
        else if (108 == variableId) {
            setThirdClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        this.firstClickListener = FirstClickListener;
        synchronized(this) {
            // 0x10L appears in no mask in executeBindings. The listener is read at click time by
            // _internalCallbackOnClick, so this bit only keeps hasPendingBindings true until the
            // next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20L is part of every view-model mask (0x121, 0x122, 0x124, 0x126, 0x128). A new
            // model therefore re-reads all four fields and moves their observer registrations to
            // the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        this.secondClickListener = SecondClickListener;
        synchronized(this) {
            // As with the first listener, 0x40L drives no view update; clicks on layoutGiftOptions
            // read the new value directly.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setThirdClickListener(@Nullable android.view.View.OnClickListener ThirdClickListener) {
        this.thirdClickListener = ThirdClickListener;
        synchronized(this) {
            // 0x80L likewise drives no view update; layoutGiftConfirm clicks read
            // thirdClickListener when they happen.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true makes the base
        // class schedule a rebind, and false ignores the event; slots other than 0 to 3 never
        // occur because only four were registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Field id 0 is what an observable field reports when its value is set, and any other id
        // is ignored. A set on viewModel.name marks 0x1L, which only mask 0x121 covers, the name
        // text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        // A set on viewModel.flag marks 0x2L, which masks 0x122 and 0x126 cover, so the options
        // row and the root visibility are recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        // 0x4L is covered by 0x124 and 0x126, which recompute the confirm row, the divider and the
        // root.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // 0x8L reaches only mask 0x128, the action text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter called during this pass
            // marks a fresh rebind instead of being folded into this one.
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one model and one set of
        // listeners, even if a setter runs meanwhile.
        android.view.View.OnClickListener firstClickListener = this.firstClickListener;
        com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener secondClickListener = this.secondClickListener;
        android.view.View.OnClickListener thirdClickListener = this.thirdClickListener;
        boolean viewModelFlagGet = false;
        int viewModelFlagVisibility = 0;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelVisibleVisibility = 0;
        ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        int rootVisibility = 0;

        // 0x12fL joins the four field bits with the model bit and the full rebind; if none of them
        // is set, no view-model field is read.
        if ((dirtyFlags & 0x12fL) != 0) {

                if ((dirtyFlags & 0x121L) != 0) {
                        ObservableField<String> viewModelName = null;
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name;
                        }
                        // Registration runs even when viewModelName is null, so an observer left
                        // on a previous model's field is dropped.
                        updateRegistration(0, viewModelName);

                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0x126L) != 0) {
                        ObservableBoolean viewModelFlag = null;
                        if (viewModel != null) {
                            // read viewModel.flag
                            viewModelFlag = viewModel.flag;
                        }
                        updateRegistration(1, viewModelFlag);

                        if (viewModelFlag != null) {
                            // read viewModel.flag.get()
                            viewModelFlagGet = viewModelFlag.get();
                        }
                    // 0x400L or 0x200L records which way flag went; 0x200L later decides whether
                    // visible must also be read for the root.
                    if((dirtyFlags & 0x126L) != 0) {
                        if(viewModelFlagGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // The options row visibility is worked out only when flag, the model or a full
                    // rebind is pending. flag true gives VISIBLE, while false or a null model
                    // gives GONE.
                    if((dirtyFlags & 0x122L) != 0) {
                        if(viewModelFlagGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                        // read viewModel.flag.get() ? View.VISIBLE : View.GONE
                        viewModelFlagVisibility = ((viewModelFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // Runs when visible, the model or a full rebind changed. It reads visible,
                // registers it in slot 2, and derives the visibility shared by the confirm row and
                // the divider.
                if ((dirtyFlags & 0x124L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.visible;
                        }
                        updateRegistration(2, viewModelVisible);

                        if (viewModelVisible != null) {
                            // read viewModel.visible.get()
                            viewModelVisibleGet = viewModelVisible.get();
                        }
                    if((dirtyFlags & 0x124L) != 0) {
                        if(viewModelVisibleGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                        viewModelVisibleVisibility = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x128L) != 0) {
                        ObservableField<String> viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(3, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
        }
                // when the flag is off, the root visibility also depends on viewModel.visible
                if ((dirtyFlags & 0x200L) != 0) {

                        // Reads visible again so the root's OR has a real second operand when flag
                        // is false, including when only flag changed and the 0x124L block was
                        // skipped; registering the same field keeps slot 2 on it.
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.visible;
                        }
                        updateRegistration(2, viewModelVisible);

                        if (viewModelVisible != null) {
                            // read viewModel.visible.get()
                            viewModelVisibleGet = viewModelVisible.get();
                        }
                    if((dirtyFlags & 0x124L) != 0) {
                        if(viewModelVisibleGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }
                // Root visibility is flag OR visible, short-circuited by overwriting
                // viewModelVisibleGet with true when flag is true. Example: only flag changes to
                // false while visible is true; 0x124L is unset, 0x200L is set, visible is read as
                // true, and the root stays VISIBLE. The overwrite comes after
                // viewModelVisibleVisibility was computed, so the confirm row still follows
                // visible alone.
                if ((dirtyFlags & 0x126L) != 0) {

                        // viewModel.flag.get() || viewModel.visible.get()
                        if(viewModelFlagGet) {
                                viewModelVisibleGet = true;
                        }
                    if((dirtyFlags & 0x126L) != 0) {
                        if(viewModelVisibleGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        rootVisibility = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        // The callback objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.layoutGiftOptions.setOnClickListener(mCallback2);
            this.layoutGiftConfirm.setOnClickListener(mCallback3);
            this.textGiftTitle.setOnClickListener(mCallback1);
        }
        // Each view update runs only when a bit its value depends on is set, so an unrelated
        // change leaves that view untouched.
        if ((dirtyFlags & 0x122L) != 0) {
            this.layoutGiftOptions.setVisibility(viewModelFlagVisibility);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.layoutGiftConfirm.setVisibility(viewModelVisibleVisibility);
            this.viewGiftDivider.setVisibility(viewModelVisibleVisibility);
        }
        if ((dirtyFlags & 0x126L) != 0) {
            this.layoutGiftRoot.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // A null model or an unset name field passes null as the text.
            TextViewBindingAdapter.setText(this.textGiftName, viewModelNameGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.textGiftAction, viewModelTitleGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the constructor: 1 from textGiftTitle, 2 from layoutGiftOptions, 3
        // from layoutGiftConfirm. The listener field is read at click time, and a click while no
        // listener is set does nothing.
        switch(sourceId) {
            case 1: {
                android.view.View.OnClickListener firstClickListener = this.firstClickListener;
                boolean firstClickListenerFirstClickListenerNull = (firstClickListener) != (null);
                if (firstClickListenerFirstClickListenerNull) {


                    firstClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener secondClickListener = this.secondClickListener;
                boolean secondClickListenerSecondClickListenerNull = (secondClickListener) != (null);
                if (secondClickListenerSecondClickListenerNull) {


                    secondClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener thirdClickListener = this.thirdClickListener;
                boolean thirdClickListenerThirdClickListenerNull = (thirdClickListener) != (null);
                if (thirdClickListenerThirdClickListenerNull) {


                    thirdClickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.flag
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): firstClickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): secondClickListener
        flag 7 (0x80L): thirdClickListener
        flag 8 (0x100L): full rebind
        flag 9 (0x200L) / 10 (0x400L): viewModel.flag.get() false / true
        flag 11 (0x800L) / 12 (0x1000L): viewModel.flag.get() false / true, options visibility
        flag 13 (0x2000L) / 14 (0x4000L): viewModel.visible.get() false / true
        flag 15 (0x8000L) / 16 (0x10000L): flag or visible false / true
    flag mapping end*/
}
