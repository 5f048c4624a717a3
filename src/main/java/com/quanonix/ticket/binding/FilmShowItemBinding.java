/*
 * Abstract binding for the gallery_item_film_show layout: it exposes the poster image view and the
 * rating icon view and holds the bound CinemaFilmVo. Its static factories either inflate that
 * layout or attach to a view that is already inflated. Each factory funnels into
 * DataBindingUtil.inflate or ViewDataBinding.bind with the same layout id and casts the result to
 * this type, so the concrete subclass returned is whichever one the data binding library maps to
 * that layout. setCinemaFilm is left to the subclass, which is where the change is flagged and a
 * rebind is requested.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class FilmShowItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final IconfontTextView iconView;
    /**
     * Written through setCinemaFilm in the subclass; assigning the field directly skips the dirty
     * flag and the rebind request, so the views would keep showing the old film.
     */
    @Bindable
    protected CinemaFilmVo cinemaFilm;

    protected FilmShowItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , CircleImageView avatarView
            , IconfontTextView iconView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.avatarView = avatarView;
        this.iconView = iconView;
    }

    public abstract void setCinemaFilm(@Nullable CinemaFilmVo cinemaFilm);

    @Nullable
    public CinemaFilmVo getCinemaFilm() {
        return cinemaFilm;
    }

    @NonNull
    public static FilmShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot) {
        return inflateWithGroup(inflater, root_, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilmShowItemBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FilmShowItemBinding)DataBindingUtil.inflate(inflater, R.layout.gallery_item_film_show, root_, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FilmShowItemBinding inflateSimple(@NonNull LayoutInflater inflater) {
        return inflateSimpleWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilmShowItemBinding inflateSimpleWithComponent(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied and the returned view
        // is detached.
        return (FilmShowItemBinding)DataBindingUtil.inflate(inflater, R.layout.gallery_item_film_show, null, false, bindingComponent);
    }

    public static FilmShowItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static FilmShowItemBinding bindWithComponent(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view being the root of gallery_item_film_show, because the lookup is
        // keyed by that layout id.
        return (FilmShowItemBinding)bind(bindingComponent, view, R.layout.gallery_item_film_show);
    }
}
