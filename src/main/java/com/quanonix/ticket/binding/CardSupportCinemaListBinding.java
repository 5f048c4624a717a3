/*
 * Maps no views of its own; the only bound variable is a title, null until a subclass's setTitle
 * assigns it, and getTitle returns it as stored.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_card_support_cinema_list as its screens use it.
 */
public abstract class CardSupportCinemaListBinding extends ViewDataBinding {

    @Nullable
    protected String mTitle;

    /**
     * Passes the count of observable fields straight to ViewDataBinding.
     */
    protected CardSupportCinemaListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

}
