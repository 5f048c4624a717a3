/*
 * Wraps the cinema filter popup, handing its cinema and area list views to the superclass and
 * accepting a presenter and a view model. Both setters store their value and mark bit 0x2.
 * executeBindings only clears the flags, so no view is written from either value here, and the
 * lists are filled elsewhere.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.screen.CinemaScreenPresenter;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaScreenViewModel;

/**
 * Binds R.layout.popup_screen_cinema_list: its two lists and the filter's presenter and view model.
 */
public class PopupScreenCinemaListBinding extends CinemaListPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes 1 and 2 of the mapped bindings become the cinema list and the area list, in that
     * order in the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cinema_list_view, 1);
        sViewsWithIds.put(R.id.area_list_view, 2);
    }

    private long mDirtyFlags = -1L;

    public PopupScreenCinemaListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PopupScreenCinemaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ListView) bindings[1]
                , (ListView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, so these variables cannot be set by id and only the typed setters reach
        // them.
        return false;
    }

    @Override
    public void setPresenter(@Nullable CinemaScreenPresenter presenter) {
        this.cinemaPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CinemaScreenViewModel viewModel) {
        this.cinemaViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
