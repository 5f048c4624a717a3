/*
 * Declares the email field and header variables that EmailHeaderBinding binds: left and right
 * click actions, right text, skin and title. The getters read protected fields that only subclass
 * setters assign. setConfirmText and bindItem route through the abstract right-text and
 * right-action setters, so they behave exactly like calling those setters directly.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of EmailHeaderBinding: the views it maps and the variables it binds.
 */
public abstract class BaseTicketEditBinding extends ViewDataBinding {

    /**
     * The email input mapped by the subclass.
     */
    @NonNull
    public final android.widget.EditText editEmail;
    /** The same view as editEmail, under the name that its screen uses. */
    @NonNull
    public final android.widget.EditText emailEdit;
    /**
     * Listener for the header's left action; null until setLeftAction stores one.
     */
    @Nullable
    protected android.view.View.OnClickListener mLeftAction;
    @Nullable
    protected android.view.View.OnClickListener mRightAction;
    /**
     * Text of the header's right side, which setConfirmText also writes through setRightText.
     */
    @Nullable
    protected java.lang.String mRightText;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin mSkin;
    @Nullable
    protected java.lang.String mTitle;

    /**
     * Both edit-text fields are assigned from this one argument.
     */
    protected BaseTicketEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText editEmail) {
        super(bindingComponent, root, localFieldCount);
        this.editEmail = editEmail;
        this.emailEdit = editEmail;
    }

    @Nullable
    public android.view.View.OnClickListener getLeftAction() {
        return mLeftAction;
    }

    /**
     * Abstract; storing the listener and scheduling a rebind are the subclass's work.
     */
    public abstract void setLeftAction(@Nullable android.view.View.OnClickListener leftAction);

    @Nullable
    public android.view.View.OnClickListener getRightAction() {
        return mRightAction;
    }

    public abstract void setRightAction(@Nullable android.view.View.OnClickListener rightAction);

    @Nullable
    public java.lang.String getRightText() {
        return mRightText;
    }

    /**
     * Abstract; setConfirmText relies on this to store and bind the text.
     */
    public abstract void setRightText(@Nullable java.lang.String rightText);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * Abstract; the subclass stores the title and binds it.
     */
    public abstract void setTitle(@Nullable java.lang.String title);


    /** The confirm text is the header's right text. */
    public void setConfirmText(@Nullable String confirmText) {
        // Goes through the subclass's setRightText rather than writing mRightText, so the rebind
        // it schedules still happens.
        setRightText(confirmText);
    }

    /** The confirm listener is the header's right action. */
    public void bindItem(@Nullable android.view.View.OnClickListener item) {
        // Goes through setRightAction, so getRightAction afterwards reflects whatever the subclass
        // stored.
        setRightAction(item);
    }
}
