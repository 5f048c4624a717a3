/*
 * Uses one dirty bit for everything: the title setter, bindVariable and every observed-field
 * callback set 0x1 and request a rebind, and executeBindings then redraws the whole screen. The
 * title is written on each pass even with no view model; everything else waits for one. Each pass
 * re-registers the messages list, isEmpty and result, hands the list adapter the current items and
 * item binding, and picks which of the list and the empty label is shown.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MessageVo;
import com.quanonix.ticket.app.presenter.viewhelper.MyMessageViewModel;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;

/**
 * Binds R.layout.activity_mine_messages: the title and the view model's messages in the list,
 * each row with the view model's item binding (listitem_my_message); while the view model reports
 * isEmpty (slot 1) the list gives way to the no-message label; the result that back sets (slot 2)
 * closes the screen. The messages list is slot 0.
 */
public class ActivityMineMessagesBinding extends MessagesActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id: the title text at slot 1, the empty label at 2, the list at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_messages_title, 1);
        sViewsWithIds.put(R.id.tv_messages_empty, 2);
        sViewsWithIds.put(R.id.lv_messages, 3);
    }

    @NonNull
    public final TextView tvMessagesTitle;
    @NonNull
    public final TextView tvMessagesEmpty;
    @NonNull
    public final ListView lvMessages;
    /**
     * Every bit set at first; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineMessagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMineMessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed-field slots, one each for messages, isEmpty and result.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.tvMessagesTitle = (TextView) bindings[1];
        this.tvMessagesEmpty = (TextView) bindings[2];
        this.lvMessages = (ListView) bindings[3];
        setRootTag(root);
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
        // No includes, so only this binding's bit counts.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the title goes through setVariable; the view model arrives through bindVariable.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void bindVariable(@Nullable MyMessageViewModel variable) {
        this.mVariable = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true makes the base class schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.tvMessagesTitle.setText(mTitle);
        MyMessageViewModel vm = mVariable;
        if (vm == null) {
            // Without a view model the list, the visibility of the two views and the result stay
            // as the last pass left them.
            return;
        }
        // The messages are observed only when they are an ObservableList; any other list is read
        // on each pass, but its changes trigger nothing.
        if (vm.messages instanceof ObservableList) {
            updateRegistration(0, (ObservableList) vm.messages);
        }
        updateRegistration(1, vm.isEmpty);
        // back (clickBack) sets the result that closes the screen
        updateRegistration(2, vm.result);
        com.quanonix.mvvm.binding.ViewBindingAdapter.setActivityResult(getRoot(), vm.result.get());
        BindingCollectionAdapters.setAdapter(this.lvMessages, vm.itemBinding, (Integer) null, vm.messages, (BindingListViewAdapter<MessageVo>) null, 0, (BindingListViewAdapter.ItemIds<? super MessageVo>) null, (BindingListViewAdapter.ItemIsEnabled<? super MessageVo>) null);
        // Example: isEmpty true hides the list and shows the empty label; false does the opposite,
        // so exactly one of the two is visible after a pass.
        this.lvMessages.setVisibility(vm.isEmpty.get() ? View.GONE : View.VISIBLE);
        this.tvMessagesEmpty.setVisibility(vm.isEmpty.get() ? View.VISIBLE : View.GONE);
    }
}
