/*
 * Binds the activity_main_mvvm layout: the view model's observable title is pushed into the root
 * LinearLayout, and the skin's tabBgColor decides the tab bar background and whether a second view
 * is shown. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits, recomputes just the values whose bits are
 * set, and writes them to the views. The constructor must end with invalidateAll so the first pass
 * sets every view.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.MainViewModel;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

public class    FragmentMainBinding extends ActivityMainMvvmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;

    static {
        // There are no included layouts; layout_fragment_main is found by id into bindings slot 3,
        // which the constructor passes on as fragmentContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_fragment_main, 3);
    }
    public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array that the private constructor
        // unpacks by index: 0 root, 1 the extra view, 2 tab bar, 3 container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the view model and 1 for its title field,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[3], (LinearLayout) bindings[2]);
        // Clearing the tags hands the views back to normal use; setRootTag lets the binding be
        // found again from the root view.
        this.tabLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone reaches every branch in executeBindings
                // because each mask tested there (0xb, 0xc) contains it, and it also replaces the
                // all-bits starting value.
                mDirtyFlags = 0x8L;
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

    // variable ids: 131 viewModel, 210 skin
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves all state untouched and returns false, so the caller learns this
        // layout has no such variable.
        if (131 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else if (210 == variableId) {
            setSkin((Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Registering slot 0 moves the property-change listener from the old view model to the new
        // one, so later notifications on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable Skin Skin) {
        // The skin is not observed: changes inside the same Skin object show up only after setSkin
        // or invalidateAll runs again.
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MainViewModel) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MainViewModel viewModel, int fieldId) {
        // Field id 0 is the all-properties notification; any other id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<Object> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits from 0x10 upward are set only on this local copy, to route later branches within
        // the same pass.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means setters running during this pass mark
            // fresh work for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MainViewModel viewModel = mViewModel;
        Skin skin = mSkin;
        // viewModel.title
        ObservableField<Object> viewModelTitle = null;
        // viewModel.title.get()
        java.lang.Object title = null;
        // skin == null
        boolean skinJavaLangObjectNull = false;
        // skin.tabBgColor
        Integer skinTabBgColor = null;
        // skin.tabBgColor == null
        boolean skinTabBgColorJavaLangObjectNull = false;
        // skin == null || skin.tabBgColor == null
        boolean useDefaultTabBgColor = false;
        int mboundView1Visibility = 0;
        int tabBgColor = 0;
        int colorWhite = 0;
        // 0xb covers a new view model (0x1), a title change (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            // Re-registering slot 1 on each pass keeps the observer on the current title field, or
            // drops it when the view model or its title is null, in which case title stays null.
            updateRegistration(1, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.get()
                title = viewModelTitle.get();
            }
        }
        // 0xc fires for a new skin or a full rebind; the null test picks bit 0x80 for a missing
        // skin or 0x40 for a present one, and only 0x40 goes on to read tabBgColor.
        if ((dirtyFlags & 0xcL) != 0) {
                // read skin == null
                skinJavaLangObjectNull = (skin) == (null);
            if ((dirtyFlags & 0xcL) != 0) {
                if (skinJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            if (skin != null) {
                // read skin.tabBgColor
                skinTabBgColor = skin.tabBgColor;
            }

            // read skin.tabBgColor == null
            skinTabBgColorJavaLangObjectNull = (skinTabBgColor) == (null);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Example: a null skin gives true, so the extra view is VISIBLE and white is used; a
            // skin whose tabBgColor is 0xFF336699 gives false, sets 0x10 and hides the extra view.
            useDefaultTabBgColor = skinJavaLangObjectNull || skinTabBgColorJavaLangObjectNull;
            if ((dirtyFlags & 0xcL) != 0) {
                if (useDefaultTabBgColor) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // mboundView1 is only shown while no skin tab color is set
            mboundView1Visibility = useDefaultTabBgColor ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x10L) != 0) {
                // read skin.tabBgColor
                tabBgColor = ViewDataBinding.safeUnbox(skin != null ? skin.tabBgColor : skinTabBgColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // fall back to R.color.white when the skin has no tab color
                colorWhite = useDefaultTabBgColor ? getColorFromResource(this.tabLayout, R.color.white)
                    : tabBgColor;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The tab background and the extra view's visibility are written only for skin or
            // full-rebind bits, so a title change alone leaves them as they are.
            ViewBindingAdapter.setBackground(this.tabLayout, Converters.convertColorToDrawable(colorWhite));
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The title reaches BindingAdapters.setData as a plain Object, null when there is no
            // view model or title field.
            BindingAdapters.setData(this.mboundView0, title);
        }
    }
    // dirty flag bits: 0x1 viewModel, 0x2 viewModel.title, 0x4 skin, 0x8 full rebind
    private  long mDirtyFlags = -0x1L;
}
