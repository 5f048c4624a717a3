/*
 * Binds a header with a back icon, title, subtitle and right text. Setters store a value and flag
 * the binding dirty, and executeBindings redraws all four views in one pass. Nothing inside the
 * variables is observed, so the views change only through the setters or invalidateAll. The view
 * model is read once per pass and captured by two click listeners, which call its clickBack and
 * ensure when tapped.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.include_mvvm_header_two_text: the back icon goes to the view model's clickBack,
 * the title and subtitle show their strings, the right text goes to the view model's ensure.
 */
public class IncludeMvvmHeaderTwoTextBinding extends MvvmHeaderTwoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with all bits set so the first pass binds. Because executeBindings only tests for
     * nonzero, 0x1 and 0x2 are never told apart.
     */
    private long mDirtyFlags = -1L;

    public IncludeMvvmHeaderTwoTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, then the back icon, title, subtitle and right text at indices 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeMvvmHeaderTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange is never reached with a real field.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first bind is scheduled only after every final view field is set.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Title, rightText and skin are the only variables routed here. Subtitle and viewModel are
        // set only through their own setters, and any other id returns false.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.rightText == variableId) {
            setRightText((String) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.quanonix.mvvm.BaseVM viewModel) {
        // A new view model takes effect on the next pass, when fresh listeners capturing it
        // replace the old ones.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRightText(@Nullable String rightText) {
        this.mRightText = rightText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin) {
        this.mSkin = skin;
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
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a concurrent setter's bit is either in
        // this snapshot or left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into a final local so the anonymous listeners can capture it. Listeners already
        // attached keep calling the model they captured until the next pass replaces them.
        final com.quanonix.mvvm.BaseVM viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // Without a view model the icon gets a null listener instead of one that would call
            // into null.
            this.mboundView1.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.clickBack();
                }
            });
            this.mboundView2.setText(mTitle);
            this.mboundView3.setText(mSubtitle);
            // Only null hides the subtitle; an empty string still shows it. For example, "" gives
            // VISIBLE with no text, and null gives GONE.
            this.mboundView3.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
            // The right text's visibility is not touched here; only its text and tap action are
            // set.
            this.mboundView4.setText(mRightText);
            this.mboundView4.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.ensure();
                }
            });
        }
    }
}
