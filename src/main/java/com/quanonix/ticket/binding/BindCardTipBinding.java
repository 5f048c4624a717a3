/*
 * Binds a bind-card tip row made of four tagged views (a container, an icon, a title and an action
 * text) plus one view found by id. The row is driven by an icon flag, an action flag, a view model
 * and two click listeners. Each setter stores its value, sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Clicks on the icon, title and action views go through numbered
 * OnClickListener stubs into _internalCallbackOnClick, which reads the current view model or
 * listener at click time.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class BindCardTipBinding extends BindCardTipBaseBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the tip text's id to slot 4 of the five-slot array that mapBindings fills; slots 0
        // to 3 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bind_card_tip, 4);
    }

    /**
     * Pending-change bits are 0x1 view model, 0x2 iconVisible, 0x4 actionListener, 0x8
     * actionVisible, 0x10 titleListener and 0x20 full invalidation. The field starts as all ones,
     * but the constructor's invalidateAll replaces that with 0x20. It is always read and written
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final IconfontTextView iconText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView actionText;
    /**
     * The stubs are attached once and forward to _internalCallbackOnClick with ids 1, 2 and 3, so
     * replacing the target listener or view model needs no rebind of click handlers.
     */
    @Nullable
    private final View.OnClickListener iconListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;


    public BindCardTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array from the root, indexed by view tags and the id
        // map, and the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BindCardTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field, the view model registered as
        // local field 0 in setViewModel. bindings[4], the id-mapped tip text, is handed up to the
        // base.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.containerLayout.setTag(null);
        this.iconText = (IconfontTextView) bindings[1];
        this.iconText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        iconListener = new OnClickListener(this, 1);
        titleClickListener = new OnClickListener(this, 2);
        actionClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the 0x20 bit is set, but every mask in executeBindings includes it, so a
                // full rebind recomputes both visibilities and attaches the click stubs.
                mDirtyFlags = 0x20L;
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
        // The numbers are data-binding variable ids. An unknown id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (188 == variableId) {
            setIconVisible((Boolean) variable);
        }
        else if (131 == variableId) {
            setViewModel((SchedulePageViewModel) variable);
        }
        else if (156 == variableId) {
            setActionListener((View.OnClickListener) variable);
        }
        else if (225 == variableId) {
            setActionVisible((Boolean) variable);
        }
        else if (37 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconVisible(@Nullable Boolean iconVisible) {
        this.iconVisible = iconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SchedulePageViewModel viewModel) {
        // Registers the view model as observed local field 0, replacing any earlier one, so its
        // change notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setActionListener(@Nullable View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public void setActionVisible(@Nullable Boolean actionVisible) {
        this.actionVisible = actionVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener titleListener) {
        this.titleListener = titleListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SchedulePageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change notification, marks bit 0x1 and returns true to
     * request a rebind; other field ids are ignored.
     */
    private boolean onChangeViewModel(SchedulePageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the pending bits in one locked step; a setter that runs after this
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean iconVisible = this.iconVisible;
        SchedulePageViewModel viewModel = this.viewModel;
        View.OnClickListener actionListener = this.actionListener;
        Boolean actionVisible = this.actionVisible;
        View.OnClickListener titleListener = this.titleListener;
        int actionTextVisibility = 0;
        int titleTextVisibility = 0;
        boolean iconVisibleNull = false;
        boolean actionVisibleNull = false;
        boolean titleHidden = false;
        boolean actionHidden = false;

        // Bits 0x40 and above exist only in this local copy and record which branch was taken:
        // 0x40/0x80 mean iconVisible is non-null/null, and 0x100/0x200 mean the same for
        // actionVisible.
        if ((dirtyFlags & 0x22L) != 0) {
            iconVisibleNull = iconVisible == null;
            if (iconVisibleNull) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            actionVisibleNull = actionVisible == null;
            if (actionVisibleNull) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        // Reached only for a non-null value; for example actionVisible = false gives actionHidden
        // = true.
        if ((dirtyFlags & 0x100L) != 0) {
            actionHidden = !ViewDataBinding.safeUnbox(actionVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The icon's visibility follows iconVisible.
            titleHidden = !ViewDataBinding.safeUnbox(iconVisible);
        }
        // a null or false value hides the view
        if ((dirtyFlags & 0x22L) != 0) {
            // Null counts as hidden. For example, iconVisible = null sets 0x80 and skips the 0x40
            // block, so titleHidden starts false, becomes true here and yields View.GONE.
            // iconVisible = TRUE yields View.VISIBLE.
            if (iconVisibleNull) {
                titleHidden = true;
            }
            if (titleHidden) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            titleTextVisibility = titleHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (actionVisibleNull) {
                actionHidden = true;
            }
            if (actionHidden) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            // actionTextVisibility stays 0, which is View.VISIBLE, unless the action is hidden.
            if (actionHidden) {
                actionTextVisibility = View.GONE;
            }
        }
        // The stubs are attached only on full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.iconText.setOnClickListener(iconListener);
            this.titleText.setOnClickListener(titleClickListener);
            this.actionText.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The visibility computed from iconVisible is applied to iconText; this binding never
            // changes titleText's visibility.
            this.iconText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.actionText.setVisibility(actionTextVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each stub got in the constructor: 1 icon, 2 title, 3 action. A
        // click does nothing when its view model or listener is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SchedulePageViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.dismissBindCard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                View.OnClickListener titleListener = this.titleListener;
                if ((titleListener) != (null)) {
                    titleListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                View.OnClickListener actionListener = this.actionListener;
                if ((actionListener) != (null)) {
                    actionListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
