/*
 * Abstract binding for a layout holding one TextView, tvContent, together with three variables:
 * the content string, a click listener and a Skin. The getters return the protected fields, and a
 * subclass's setters store and rebind them.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

/**
 * Base of TextContentBinding: the views it maps and the variables it binds.
 */
public abstract class TextContentBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;
    /**
     * All three variables start null, and the getters return null until a subclass setter assigns
     * them.
     */
    @Nullable
    protected View.OnClickListener mClickListener;
    @Nullable
    protected String mContent;
    @Nullable
    protected Skin mSkin;

    /**
     * tvContent is found by the subclass and passed in; it is the only view held here.
     */
    protected TextContentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public String getContent() {
        return mContent;
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
