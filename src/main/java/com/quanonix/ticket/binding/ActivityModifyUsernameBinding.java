/*
 * Declares the shared state of the username-editing binding: the edit field, exposed under two
 * names, and the header's listeners, title, skin and hint, each readable here but settable only
 * through a subclass's implementation. The confirm setters are aliases that route through setHint
 * and setRightClickListener, so a caller using either name reaches the same subclass code.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Base of ActivityUserNameBindingImpl: the views it maps and the variables it binds.
 */
public abstract class ActivityModifyUsernameBinding extends ViewDataBinding {

    @NonNull
    public final com.quanonix.ticket.app.ui.widget.DeleteEditText editUserName;
    /** The same field under the name the screen reads it by. */
    @NonNull
    public final com.quanonix.ticket.app.ui.widget.DeleteEditText nicknameEdit;
    /**
     * Protected so the subclass that implements the setters can store and read these values.
     */
    @Nullable
    protected android.view.View.OnClickListener leftClickListener;
    @Nullable
    protected android.view.View.OnClickListener rightClickListener;
    @Nullable
    protected String title;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin skin;
    @Nullable
    protected String hint;

    /**
     * Both final view fields get the same widget, so editUserName and nicknameEdit always refer to
     * one view.
     */
    protected ActivityModifyUsernameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.quanonix.ticket.app.ui.widget.DeleteEditText editUserName) {
        super(bindingComponent, root, localFieldCount);
        this.editUserName = editUserName;
        this.nicknameEdit = editUserName;
    }

    @Nullable
    public android.view.View.OnClickListener getLeftClickListener() {
        return leftClickListener;
    }

    /**
     * Abstract: storing the listener and refreshing the views are left to the subclass, as with
     * the other setters here.
     */
    public abstract void setLeftClickListener(@Nullable android.view.View.OnClickListener leftClickListener);

    @Nullable
    public android.view.View.OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    public abstract void setRightClickListener(@Nullable android.view.View.OnClickListener rightClickListener);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

    @Nullable
    public String getHint() {
        return hint;
    }

    public abstract void setHint(@Nullable String hint);

    /** The header's confirm text, which the layout binds from hint. */
    public void setConfirmText(@Nullable String confirmText) {
        setHint(confirmText);
    }

    /** The header's confirm tap, which the layout binds from rightClickListener. */
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener confirmClickListener) {
        setRightClickListener(confirmClickListener);
    }

}
