/*
 * Declares the title and view model variables of the messages screen, with getters that return the
 * stored fields and abstract setters left to a subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MyMessageViewModel;

/**
 * Binding of R.layout.activity_mine_messages as its screens use it.
 */
public abstract class MessagesActivityBinding extends ViewDataBinding {

    @Nullable
    protected String mTitle;
    @Nullable
    protected MyMessageViewModel mVariable;

    protected MessagesActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    /**
     * Returns mVariable, which holds null until a subclass stores a value there, for instance
     * through bindVariable.
     */
    @Nullable
    public MyMessageViewModel getdVariable() {
        return mVariable;
    }

    public abstract void bindVariable(@Nullable MyMessageViewModel variable);

}
