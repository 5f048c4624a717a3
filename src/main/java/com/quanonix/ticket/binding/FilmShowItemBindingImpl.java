/*
 * Concrete binding that maps the four views of the film show item, tracks changes to the bound
 * CinemaFilmVo in a dirty-flag bitmask, and pushes the film's values onto the views when the
 * library runs executeBindings. setCinemaFilm and observed field changes on the film (through
 * onFieldChange) set bit 1, and invalidateAll sets bit 2; the setter and invalidateAll also
 * request a rebind. executeBindings takes and clears the flags under the object's lock. It then
 * derives the poster, rating text, rating colour, activity tag text, background and visibilities,
 * and writes all of them when bit 1 or bit 2 is set.
 */
package com.quanonix.ticket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class FilmShowItemBindingImpl extends FilmShowItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView activityTagView;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings is true even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FilmShowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four bound views into an array indexed 0 to 3, and the
        // private constructor unpacks them by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilmShowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because observer slot 0 is used for the CinemaFilmVo; each view's
        // tag is cleared after mapping so the binding tags do not stay on the views.
        super(bindingComponent, root, 1, (CircleImageView)bindings[1], (IconfontTextView)bindings[3]);
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.container = (RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.activityTagView = (TextView)bindings[2];
        this.activityTagView.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // film is ever set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 2 on its own already makes executeBindings
            // refresh every view.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 273 is the same id that setCinemaFilm reports through notifyPropertyChanged; any other
        // id returns false, so the caller learns the variable does not belong to this layout.
        if (273 == variableId) {
            this.setCinemaFilm((CinemaFilmVo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setCinemaFilm(@Nullable CinemaFilmVo CinemaFilm) {
        // Registers the new film in observer slot 0, replacing any earlier registration, so later
        // property changes on the film reach onFieldChange.
        this.updateRegistration(0, CinemaFilm);
        this.cinemaFilm = CinemaFilm;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // The property notice and the rebind request come after the flag is set, so a bind
        // triggered by either of them sees bit 1.
        this.notifyPropertyChanged(273);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeCinemaFilm((CinemaFilmVo)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeCinemaFilm(CinemaFilmVo CinemaFilm, int fieldId) {
        // fieldId 0 is the catch-all id meaning every property of the film may have changed; any
        // other id returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the bind adds
            // its bit to the fresh mask and is picked up on the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CinemaFilmVo cinemaFilm = this.cinemaFilm;
        // Mask 3 covers bit 1 (film set or changed) and bit 2 (invalidateAll); after construction
        // the flags are 2, and 2 & 3 = 2, so every view is written.
        long cinemaFilmChanged = dirtyFlags & 3L;
        String poster = null;
        int filmCensorRatingText = 0;
        int activityTagVisibility;
        Drawable activityTagBackground;
        int filmCensorRatingTextColor;
        int censorRatingVisibility;
        String activityTag;
        if (cinemaFilmChanged != 0L) {
            boolean isCardActivity;
            int censorRatingTextRes;
            boolean isHasActivity;
            String filmCensorRating;
            // A null film yields null strings, colour 0, rating resource 0 and both flags false,
            // which hides both the activity tag and the rating icon.
            if (cinemaFilm != null) {
                filmCensorRatingTextColor = cinemaFilm.getFilmCensorRatingTextColor();
                poster = cinemaFilm.getPoster();
                isCardActivity = cinemaFilm.isCardActivity();
                censorRatingTextRes = cinemaFilm.getFilmCensorRatingText();
                isHasActivity = cinemaFilm.isHasActivity();
                activityTag = cinemaFilm.getActivityTag();
                filmCensorRating = cinemaFilm.getFilmCensorRating();
            } else {
                filmCensorRating = null;
                poster = null;
                activityTag = null;
                filmCensorRatingTextColor = 0;
                isCardActivity = false;
                censorRatingTextRes = 0;
                isHasActivity = false;
            }

            if (cinemaFilmChanged != 0L) {
                if (isCardActivity) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (isHasActivity) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            TextView backgroundTarget;
            int backgroundRes;
            // Card activities get the card background and every other tag gets the activity
            // background; both drawables are resolved against activityTagView.
            if (isCardActivity) {
                backgroundTarget = this.activityTagView;
                backgroundRes = R.drawable.bg_circle_corner_card2;
            } else {
                backgroundTarget = this.activityTagView;
                backgroundRes = R.drawable.bg_circle_corner_activity2;
            }
            activityTagBackground = getDrawableFromResource(backgroundTarget, backgroundRes);
            // 8 == View.GONE
            activityTagVisibility = isHasActivity ? View.VISIBLE : View.GONE;
            // The icon's visibility depends only on the rating string being non-null, even when
            // the rating text resource is 0.
            boolean censorRatingMissing = filmCensorRating == null;

            if ((dirtyFlags & 3L) != 0L) {
                if (censorRatingMissing) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            censorRatingVisibility = censorRatingMissing ? View.GONE : View.VISIBLE;
            filmCensorRatingText = censorRatingTextRes;
        } else {
            // These defaults never reach the views, because the write block below tests the same
            // mask; they only give every local a definite value.
            activityTagBackground = null;
            activityTag = null;
            filmCensorRatingTextColor = 0;
            censorRatingVisibility = 0;
            activityTagVisibility = 0;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The poster URL is stored as the view's tag before loading, and image_default2 is
            // passed for both drawable arguments of loadImage.
            this.avatarView.setTag(poster);
            BindingAdapters.loadImage(this.avatarView, poster, getDrawableFromResource(this.avatarView, R.drawable.image_default2), getDrawableFromResource(this.avatarView, R.drawable.image_default2));
            // 0 is not a valid string resource id, so in that case the text is cleared instead of
            // calling setText(int), which would fail to find the resource.
            if (filmCensorRatingText != 0) {
                this.iconView.setText(filmCensorRatingText);
            } else {
                this.iconView.setText("");
            }
            this.iconView.setTextColor(filmCensorRatingTextColor);
            this.iconView.setVisibility(censorRatingVisibility);
            ViewBindingAdapter.setBackground(this.activityTagView, activityTagBackground);
            TextViewBindingAdapter.setText(this.activityTagView, activityTag);
            this.activityTagView.setVisibility(activityTagVisibility);
        }

    }
}
