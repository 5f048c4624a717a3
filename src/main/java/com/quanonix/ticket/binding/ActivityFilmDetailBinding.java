/*
 * Maps the film detail layout into seventeen slots and passes slots 1 to 13 to FilmDetailBinding.
 * The header's name views and back button are kept here. The back listener arrives through
 * setVariable, and the names arrive through their typed setters. Each of these stores its value,
 * sets dirty bit 0x2 and requests a rebind. executeBindings then writes the listener and both
 * names in one pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Binds R.layout.activity_film_detail.
 */
public class ActivityFilmDetailBinding extends FilmDetailBinding {

    /**
     * No included layouts, so all slots come from the id map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_want_see, 1);
        sViewsWithIds.put(R.id.layout_actor_count, 2);
        sViewsWithIds.put(R.id.layout_buy_ticket, 3);
        sViewsWithIds.put(R.id.layout_comment_list, 4);
        sViewsWithIds.put(R.id.layout_comment_section, 5);
        sViewsWithIds.put(R.id.layout_no_comment, 6);
        sViewsWithIds.put(R.id.layout_write_comment, 7);
        sViewsWithIds.put(R.id.listview_comment, 8);
        sViewsWithIds.put(R.id.rv_actor_posters, 9);
        sViewsWithIds.put(R.id.tv_actor_count, 10);
        sViewsWithIds.put(R.id.tv_more_comment, 11);
        sViewsWithIds.put(R.id.tv_plot, 12);
        sViewsWithIds.put(R.id.tv_want_see, 13);
        sViewsWithIds.put(R.id.tv_header_name, 14);
        sViewsWithIds.put(R.id.tv_header_film_en_name, 15);
        sViewsWithIds.put(R.id.btn_header_left, 16);
    }

    @NonNull
    private final android.widget.TextView headerNameView;
    @NonNull
    private final android.widget.TextView headerEnNameView;
    /**
     * Header back view, which receives the click listener that setVariable stores.
     */
    @NonNull
    private final android.widget.TextView back;
    /**
     * Listener for the back view, set only through setVariable with id 80.
     */
    @Nullable
    protected View.OnClickListener mOnClick;
    /**
     * -1 marks every bit dirty, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityFilmDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus the sixteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityFilmDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ListView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (com.quanonix.ticket.app.ui.widget.CollapsibleTextView) bindings[12]
                , (android.widget.TextView) bindings[13]);
        // Slots 14 to 16 are kept in this class only, for executeBindings to use.
        this.headerNameView = (android.widget.TextView) bindings[14];
        this.headerEnNameView = (android.widget.TextView) bindings[15];
        this.back = (android.widget.TextView) bindings[16];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first bind so that values set beforehand reach the header.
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
        // the back's click, which TicketActivity hands on as variable 80
        if (80 == variableId) {
            // The cast throws ClassCastException if a non-listener is passed under id 80; a null
            // passes and clears the click.
            this.mOnClick = (View.OnClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            super.requestRebind();
            return true;
        }
        // Any other id is refused, so the film names must go through their setters.
        return false;
    }

    @Override
    public void setFilmEnName(@Nullable String filmEnName) {
        this.mFilmEnName = filmEnName;
        synchronized (this) {
            // Both name setters share bit 0x2 with the listener, since executeBindings rewrites
            // all three together.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setFilmName(@Nullable String filmName) {
        this.mFilmName = filmName;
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
        synchronized (this) {
            // The flags are reset first, so a setter that runs during this pass requests a fresh
            // rebind.
            mDirtyFlags = 0;
        }
        this.back.setOnClickListener(mOnClick);
        // the header bar names the film
        headerNameView.setText(mFilmName);
        headerEnNameView.setText(mFilmEnName);
    }
}
