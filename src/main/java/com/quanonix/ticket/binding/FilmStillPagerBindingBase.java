/*
 * Holds the film still pager's banner layout and ViewPager, passed in by a subclass constructor,
 * and three bound values: a click listener, a title and a Skin. The bound fields drop the usual m
 * prefix, so onClick, title and skin serve as field names and in the getter names. The abstract
 * setters must store the value and request a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

/**
 * Base of FilmStillPagerBinding: the views it maps and the variables it binds.
 */
public abstract class FilmStillPagerBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutBannerList;
    @NonNull
    public final ViewPager viewpagerFilmStillList;
    @Nullable
    protected View.OnClickListener onClick;
    @Nullable
    protected String title;
    @Nullable
    protected Skin skin;

    /**
     * The subclass sets the local field count; this class registers no observables itself.
     */
    protected FilmStillPagerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout layoutBannerList, ViewPager viewpagerFilmStillList) {
        super(bindingComponent, root, localFieldCount);
        this.layoutBannerList = layoutBannerList;
        this.viewpagerFilmStillList = viewpagerFilmStillList;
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
