/*
 * Holds the film stills GridView, passed in by a subclass constructor, and three bound values: a
 * click listener, a title and a Skin, each kept in an unprefixed protected field. Getters return
 * those fields; the abstract setters must store the value and request a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.GridView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

/**
 * Base of FilmStillsBinding: the views it maps and the variables it binds.
 */
public abstract class FilmStillsBindingBase extends ViewDataBinding {

    @NonNull
    public final GridView gridviewFilmStills;
    /**
     * These are the same three variables as in FilmStillPagerBindingBase, but over a grid rather
     * than a pager.
     */
    @Nullable
    protected View.OnClickListener onClick;
    @Nullable
    protected String title;
    @Nullable
    protected Skin skin;

    protected FilmStillsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, GridView gridviewFilmStills) {
        super(bindingComponent, root, localFieldCount);
        this.gridviewFilmStills = gridviewFilmStills;
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
