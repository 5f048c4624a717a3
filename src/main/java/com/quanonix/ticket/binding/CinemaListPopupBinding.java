/*
 * Declares the binding type for the cinema list popup layout. It holds the two list views found in
 * that layout and the presenter and view model the layout binds to. Callers get an instance
 * through bind, for a view that already exists, or through inflate, which builds the layout.
 * Overloads without a DataBindingComponent pass the default one. The presenter and view model sit
 * in protected fields that the getters read, while storing them and refreshing views is left to
 * the concrete subclass's setters.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.screen.CinemaScreenPresenter;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaScreenViewModel;

public abstract class CinemaListPopupBinding extends ViewDataBinding {
    @NonNull
    public final ListView areaListView;
    @NonNull
    public final ListView cinemaListView;
    @Bindable
    protected CinemaScreenPresenter cinemaPresenter;
    @Bindable
    protected CinemaScreenViewModel cinemaViewModel;

    /**
     * The argument order has cinemaListView before areaListView, so a subclass must pass them in
     * that order or the two public fields end up swapped.
     */
    protected CinemaListPopupBinding(final DataBindingComponent component, final View view, final int localFieldCount, final ListView cinemaListView, final ListView areaListView) {
        super(component, view, localFieldCount);
        this.cinemaListView = cinemaListView;
        this.areaListView = areaListView;
    }

    public static CinemaListPopupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CinemaListPopupBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Delegates to ViewDataBinding.bind with the popup_screen_cinema_list layout id; the cast
        // assumes the view was laid out from that layout.
        return (CinemaListPopupBinding) bind(dataBindingComponent, view, R.layout.popup_screen_cinema_list);
    }

    @NonNull
    public static CinemaListPopupBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CinemaListPopupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a window or container itself.
        return (CinemaListPopupBinding) DataBindingUtil.inflate(layoutInflater, R.layout.popup_screen_cinema_list, null, false, dataBindingComponent);
    }

    @NonNull
    public static CinemaListPopupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CinemaListPopupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final DataBindingComponent dataBindingComponent) {
        return (CinemaListPopupBinding) DataBindingUtil.inflate(layoutInflater, R.layout.popup_screen_cinema_list, viewGroup, attachToParent, dataBindingComponent);
    }

    @Nullable
    public CinemaScreenPresenter getPresenter() {
        return this.cinemaPresenter;
    }

    @Nullable
    public CinemaScreenViewModel getViewModel() {
        return this.cinemaViewModel;
    }

    public abstract void setPresenter(@Nullable final CinemaScreenPresenter presenter);

    public abstract void setViewModel(@Nullable final CinemaScreenViewModel viewModel);
}
