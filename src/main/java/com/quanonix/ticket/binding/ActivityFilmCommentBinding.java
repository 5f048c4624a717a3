/*
 * Maps the film comment layout's views into numbered slots and hands the first five to
 * FilmCommentBinding. The film name and publish text go to the two views kept here. The listeners
 * go to the publish view and to the base class's deleteView. Each setter stores its value in a
 * base-class field, marks the binding dirty and requests a rebind. executeBindings then pushes all
 * four values at once.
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
 * Binds R.layout.activity_film_comment.
 */
public class ActivityFilmCommentBinding extends FilmCommentBinding {

    /**
     * No included layouts, so mapBindings resolves every slot from the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.comment_content, 1);
        sViewsWithIds.put(R.id.delete_view, 2);
        sViewsWithIds.put(R.id.evaluate_text, 3);
        sViewsWithIds.put(R.id.grades_text, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.film_comment_film_name, 6);
        sViewsWithIds.put(R.id.film_comment_publish, 7);
    }

    private final android.widget.TextView filmNameView;
    private final android.widget.TextView publishView;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFilmCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityFilmCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: no setter here registers an observable, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RatingBar) bindings[5]);
        // Slots 6 and 7 are not passed to the base class and are kept only here for
        // executeBindings.
        this.filmNameView = (android.widget.TextView) bindings[6];
        this.publishView = (android.widget.TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views pick up whatever values are set before it runs.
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
        // No variable is accepted by id, so callers must use the typed setters.
        return false;
    }

    @Override
    public void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
        synchronized (this) {
            // Every setter sets the same bit 0x2, because executeBindings does not check which
            // value changed.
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
    public void setPublishClickListener(@Nullable View.OnClickListener publishClickListener) {
        this.mPublishClickListener = publishClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPublishText(@Nullable String publishText) {
        this.mPublishText = publishText;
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
            // Clears the flags before the views are written. All four views are set on each run,
            // whether one value changed or all did.
            mDirtyFlags = 0;
        }
        filmNameView.setText(mFilmName);
        publishView.setText(mPublishText);
        publishView.setOnClickListener(mPublishClickListener);
        deleteView.setOnClickListener(mDeleteClickListener);
    }
}
