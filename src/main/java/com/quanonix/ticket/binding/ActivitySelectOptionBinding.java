/*
 * Holds the options ListView and a title string. The one list is stored in three fields, so
 * listView, optionList and optionsListView always refer to the same view, and setTitle is left to
 * a subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_select_option as its screens use it.
 */
public abstract class ActivitySelectOptionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView listView;
    /** The same list, under the names that the gender and country-zone screens use. */
    @NonNull
    public final android.widget.ListView optionList;
    @NonNull
    public final android.widget.ListView optionsListView;
    /**
     * Null until setTitle runs; getTitle returns it as stored.
     */
    @Nullable
    protected String mTitle;

    protected ActivitySelectOptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.optionList = listView;
        this.optionsListView = listView;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Implementations store the title and redraw it.
     */
    public abstract void setTitle(@Nullable String title);

}
