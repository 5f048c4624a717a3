/*
 * Concrete back-and-confirm header. It writes the title and subtitle text, colors the back icon
 * and subtitle from the skin, and sends taps on the back icon and subtitle to the view model's
 * clickBack and ensure. Each setter records one bit in mDirtyFlags and requests a rebind.
 * executeBindings takes a copy of the flags and clears them under the lock, adds extra bits for
 * the color branch it takes, and updates only the views those bits select. The view model is
 * looked up at click time, so changing it leaves the views untouched.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class MvvmHeaderEnsureBackBindingImpl extends MvvmHeaderEnsureBackBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, all four slots that mapBindings fills come from the cast order in the
     * constructor: container, back icon, title and subtitle.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 1, 2, 4 and 8 are the view model, title, subtitle and skin, and 16 is a full refresh;
     * executeBindings adds 32 to 1024 only to its local copy, to track the color branch.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final com.quanonix.ticket.common.widget.IconfontTextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mBackClickCallback;
    @Nullable
    private final View.OnClickListener mEnsureClickCallback;

    public MvvmHeaderEnsureBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MvvmHeaderEnsureBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (com.quanonix.ticket.common.widget.IconfontTextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag((Object)null);
        setRootTag(root);
        this.mBackClickCallback = new OnClickListener(this, 1);
        // Source ids 1 and 2 let the single callback method tell the back icon from the subtitle.
        this.mEnsureClickCallback = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 alone makes every direct check in executeBindings pass, because each mask it
            // tests contains 16.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (131 == variableId) {
            this.setViewModel((BaseVM)variable);
        } else if (224 == variableId) {
            this.setTitle((String)variable);
        } else if (99 == variableId) {
            this.setSubtitle((String)variable);
        } else {
            if (210 != variableId) {
                return false;
            }

            this.setSkin((Skin)variable);
        }

        return true;
    }

    @Override
    public void setViewModel(@Nullable BaseVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BaseVM viewModel = this.mViewModel;
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        Integer skinThemeColor = null;
        Skin skin = this.mSkin;
        // 24 is the skin bit plus the full-refresh bit; 1024 then marks a null skin and 512 a
        // present one, and only 512 leads to reading its theme color.
        long dirtyFlagsmDirtyFlags24 = dirtyFlags & 24L;
        boolean skinisNull;
        if (dirtyFlagsmDirtyFlags24 != 0L) {
            skinisNull = skin == null;
            if (dirtyFlagsmDirtyFlags24 != 0L) {
                if (skinisNull) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        } else {
            skinisNull = false;
        }

        boolean skinSkinThemeColorIsNull = false;
        if ((dirtyFlags & 512L) != 0L) {
            if (skin != null) {
                skinThemeColor = skin.getSkinThemeColor();
            }
            skinSkinThemeColorIsNull = skinThemeColor == null;
        }

        // The resource color is used when there is no skin or the skin has no theme color
        boolean useResourceColor;
        long dirtyFlagsA = dirtyFlags & 24L;
        if (dirtyFlagsA != 0L) {
            useResourceColor = skinisNull ? true : skinSkinThemeColorIsNull;
            if (dirtyFlagsA != 0L) {
                // 64 and 256 mark the resource branch and 32 and 128 the skin branch; the later
                // check against 160 (32 or 128) reads the skin color only on the skin branch.
                if (useResourceColor) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }
        } else {
            useResourceColor = false;
        }

        int themeColor;
        if ((dirtyFlags & 160L) != 0L) {
            // safeUnbox turns a null Integer into 0, so the result stays defined even though this
            // branch is reached only with a non-null color.
            themeColor = ViewDataBinding.safeUnbox(skin != null ? skin.getSkinThemeColor() : skinThemeColor);
        } else {
            themeColor = 0;
        }

        long dirtyFlagsAfinal_dataBindingSubColor = dirtyFlags & 24L;
        int subTitleColor;
        if (dirtyFlagsAfinal_dataBindingSubColor != 0L) {
            // Example: a skin whose getSkinThemeColor returns a value c gives useResourceColor
            // false, so the back icon and the subtitle both get c; a null skin, or a null c, gives
            // both the R.color.skinThemeColor resource instead.
            subTitleColor = useResourceColor ? getColorFromResource(this.mboundView3, R.color.skinThemeColor) : themeColor;
            if (useResourceColor) {
                themeColor = getColorFromResource(this.mboundView1, R.color.skinThemeColor);
            }
        } else {
            themeColor = 0;
            subTitleColor = 0;
        }

        // Listeners are attached only when the full-refresh bit is set, as it is after
        // invalidateAll.
        if ((dirtyFlags & 16L) != 0L) {
            this.mboundView1.setOnClickListener(this.mBackClickCallback);
            this.mboundView3.setOnClickListener(this.mEnsureClickCallback);
        }

        if (dirtyFlagsAfinal_dataBindingSubColor != 0L) {
            // The title view's color is never set here; only the back icon and subtitle follow the
            // skin.
            this.mboundView1.setTextColor(themeColor);
            this.mboundView3.setTextColor(subTitleColor);
        }

        // 18 is the title bit with the full-refresh bit, and 20 is the subtitle bit with it, so
        // each text is rewritten only when it or everything changed.
        if ((dirtyFlags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }

        if ((dirtyFlags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, subtitle);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both branches read mViewModel at click time and do nothing while it is null; an unknown
        // source id is ignored.
        BaseVM viewModel = null;
        switch(sourceId) {
            case 1:
                viewModel = this.mViewModel;
                boolean flag = viewModel != null;
                if (flag) {
                    viewModel.clickBack();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                boolean viewModelSet = viewModel != null;
                if (viewModelSet) {
                    viewModel.ensure();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered with the base class.
        return false;
    }
}
