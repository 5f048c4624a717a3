/*
 * Binds the phone-history screen. The EditText, ListView and IconfontTextView go to the parent
 * class, and six values (hint, text, empty text, skin and two click listeners) are all forwarded
 * to the included two-text-button header. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings takes and clears the mask, calls only the header setters
 * whose bit or the all bit 0x40 is set, and then runs the header's bindings. No observable fields
 * are tracked, so changes arrive only through the setters or setVariable.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public class ActivityPhoneHistoryBindingImpl extends ActivityPhoneHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots. Slot 0 is the root layout, which includes
        // include_header_two_text_button into slot 1, and the id table assigns slots 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_header_two_text_button"},
            new int[] {1},
            new int[] { R.layout.include_header_two_text_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_phone_num, 2);
        sViewsWithIds.put(R.id.tx_clean, 3);
        sViewsWithIds.put(R.id.listview_history, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final HeaderTwoTextButtonBinding includeHeader;

    public ActivityPhoneHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // always returning false. Slot order differs from argument order: the ListView is slot 4
        // and the IconfontTextView is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ListView) bindings[4]
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[3]
            );
        // The header binding is held in this class rather than passed to the parent, so this
        // constructor registers it as a contained binding itself.
        this.includeHeader = (HeaderTwoTextButtonBinding) bindings[1];
        setContainedBinding(this.includeHeader);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding. invalidateAll then schedules the first pass, so the
        // header receives every value, null ones included.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all bit is set. Every test in executeBindings includes 0x40, so the
                // next pass forwards all six values, and the header is invalidated so its own
                // views refresh too.
                mDirtyFlags = 0x40L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding has dirty bits or the header still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter and returns false for ids this layout does not
        // declare. A value of the wrong type throws ClassCastException at the cast.
        if (287 == variableId) {
            setHint((String) variable);
        }
        else if (80 == variableId) {
            setCleanClickListener((android.view.View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setHistoryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setText((String) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else if (181 == variableId) {
            setEmptyText((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        // The lock is shared with executeBindings, which swaps the mask for zero, so a bit set
        // after that swap is kept for the next pass. The property notification lets observers
        // react, and requestRebind schedules the pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }
    @Override
    public void setCleanClickListener(@Nullable android.view.View.OnClickListener CleanClickListener) {
        this.cleanClickListener = CleanClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setHistoryClickListener(@Nullable android.view.View.OnClickListener HistoryClickListener) {
        this.historyClickListener = HistoryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
    @Override
    public void setEmptyText(@Nullable String EmptyText) {
        this.emptyText = EmptyText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock so that bits set by concurrent setters are
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = this.hint;
        android.view.View.OnClickListener cleanClickListener = this.cleanClickListener;
        android.view.View.OnClickListener historyClickListener = this.historyClickListener;
        java.lang.String text = this.text;
        com.quanonix.ticket.app.base.Skin skin = this.skin;
        java.lang.String emptyText = this.emptyText;

        // Each mask is one value bit plus the all bit 0x40. After only setText, dirtyFlags is
        // 0x08, so only this call runs; after invalidateAll (0x40), all six calls run.
        if ((dirtyFlags & 0x48) != 0) {
            this.includeHeader.setText(text);
        }
        if ((dirtyFlags & 0x42) != 0) {
            this.includeHeader.setCleanClickListener(cleanClickListener);
        }
        if ((dirtyFlags & 0x44) != 0) {
            this.includeHeader.setHistoryClickListener(historyClickListener);
        }
        if ((dirtyFlags & 0x60) != 0) {
            this.includeHeader.setEmptyText(emptyText);
        }
        if ((dirtyFlags & 0x41) != 0) {
            this.includeHeader.setHint(hint);
        }
        if ((dirtyFlags & 0x50) != 0) {
            this.includeHeader.setSkin(skin);
        }
        // Applies the values just handed to the header right away instead of waiting for the
        // header's own scheduled pass.
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): cleanClickListener
        flag 2 (0x4L): historyClickListener
        flag 3 (0x8L): text
        flag 4 (0x10L): skin
        flag 5 (0x20L): emptyText
        flag 6 (0x40L): all
    flag mapping end*/
}
