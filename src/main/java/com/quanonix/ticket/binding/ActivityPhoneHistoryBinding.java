/*
 * Declares the phone-history screen's three mapped views and six bindable variables for a subclass
 * to fill in. The getters only read protected fields. Each setter is abstract, so storing a value
 * and scheduling a rebind are the subclass's job. phoneEdit and historyListView are second names
 * for two of the mapped views, and four convenience methods forward to setText, setHint,
 * setEmptyText and setHistoryClickListener.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Base of ActivityPhoneHistoryBindingImpl: the views it maps and the variables it binds.
 */
public abstract class ActivityPhoneHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editPhoneNum;
    @NonNull
    public final android.widget.ListView listviewHistory;
    @NonNull
    public final com.quanonix.ticket.common.widget.IconfontTextView txClean;
    /** The same view as editPhoneNum, under the name that its screen uses. */
    @NonNull
    public final android.widget.EditText phoneEdit;
    /** The same view as listviewHistory, under the name that its screen uses. */
    @NonNull
    public final android.widget.ListView historyListView;
    /**
     * Nothing in this class writes these fields. Each getter returns whatever the subclass's
     * setter last stored, or null before that.
     */
    @Nullable
    protected String hint;
    @Nullable
    protected android.view.View.OnClickListener cleanClickListener;
    @Nullable
    protected android.view.View.OnClickListener historyClickListener;
    @Nullable
    protected String text;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin skin;
    @Nullable
    protected String emptyText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observable slots from it;
     * this class registers nothing itself.
     */
    protected ActivityPhoneHistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText editPhoneNum, android.widget.ListView listviewHistory, com.quanonix.ticket.common.widget.IconfontTextView txClean) {
        super(bindingComponent, root, localFieldCount);
        this.editPhoneNum = editPhoneNum;
        this.listviewHistory = listviewHistory;
        this.txClean = txClean;
        // The aliases hold the same references, not new views, so setting text through phoneEdit
        // changes editPhoneNum as well.
        this.phoneEdit = editPhoneNum;
        this.historyListView = listviewHistory;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    public abstract void setHint(@Nullable String hint);

    @Nullable
    public android.view.View.OnClickListener getCleanClickListener() {
        return cleanClickListener;
    }

    public abstract void setCleanClickListener(@Nullable android.view.View.OnClickListener cleanClickListener);

    @Nullable
    public android.view.View.OnClickListener getHistoryClickListener() {
        return historyClickListener;
    }

    public abstract void setHistoryClickListener(@Nullable android.view.View.OnClickListener historyClickListener);

    @Nullable
    public String getText() {
        return text;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

    @Nullable
    public String getEmptyText() {
        return emptyText;
    }

    public abstract void setEmptyText(@Nullable String emptyText);


    /**
     * The screen's title, cancel text, confirm text and confirm listener, under the layout's
     * variables that the header binds them from (text 224, hint 287, emptyText 181 and
     * historyClickListener 117).
     */
    public void setTitle(@Nullable String title) {
        // setTitle and setText target the same variable, so whichever is called later wins.
        setText(title);
    }

    public void bindSecondary(@Nullable String secondary) {
        setHint(secondary);
    }

    public void setConfirmText(@Nullable String confirmText) {
        setEmptyText(confirmText);
    }

    /**
     * Replaces any listener set earlier through setHistoryClickListener, because both write the
     * same variable.
     */
    public void bindItem(@Nullable android.view.View.OnClickListener item) {
        setHistoryClickListener(item);
    }
}
