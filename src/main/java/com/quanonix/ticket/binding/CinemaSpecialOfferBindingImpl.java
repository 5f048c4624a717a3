/*
 * Binds a CinemaSpecialOfferVo to a row of four views: a container whose visibility follows the
 * offer's checkNotNull(), two TextViews for the offer's tag and content, and a divider that is
 * hidden when the offer is the last one. Setters and change callbacks set bits in mDirtyFlags
 * while holding the object's lock, then request a rebind. executeBindings later copies and clears
 * those bits, and writes to the views only when the offer bit 0x1 or the full-invalidate bit 0x4
 * is set. The offer is registered in local field slot 0, so its change notifications arrive
 * through onFieldChange.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;

public class CinemaSpecialOfferBindingImpl extends CinemaSpecialOfferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null because this layout has no included layouts and no id-mapped views, so
     * mapBindings fills the four slots from the tagged views alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView tagView;
    @NonNull
    private final TextView contentView;
    @NonNull
    private final View dividerView;

    public CinemaSpecialOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: container at 0, tag text at 1, content text at 2 and divider
        // at 3, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CinemaSpecialOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the offer in
        // setSpecialOffer.
        super(bindingComponent, root, 1
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been captured, so the views carry no binding tags
        // after construction.
        this.containerLayout.setTag(null);
        this.tagView = (TextView) bindings[1];
        this.tagView.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get values even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 passes the 0x5 guard, so the first pass
                // writes every view. With no offer set, that pass gives null texts, a GONE
                // container and a VISIBLE divider.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-invalidate bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 311 goes to setPosition and 277 to setSpecialOffer. Any other id returns false so the
        // caller knows this binding did not take the value.
        if (311 == variableId) {
            setPosition((Integer) variable);
        }
        else if (277 == variableId) {
            setSpecialOffer((CinemaSpecialOfferVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value. No dirty bit is raised, no rebind is requested, and
        // executeBindings does not read mPosition.
        this.mPosition = Position;
    }
    @Override
    public void setSpecialOffer(@Nullable CinemaSpecialOfferVo SpecialOffer) {
        // The registration in slot 0 is updated before the field is stored. This moves change
        // listening from any previous offer to the new one, or drops it when the new offer is
        // null.
        updateRegistration(0, SpecialOffer);
        this.mSpecialOffer = SpecialOffer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 277, that setVariable maps to this setter, so observers of this
        // binding see the offer change.
        notifyPropertyChanged(277);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, and it holds the offer.
                return onChangeSpecialOffer((CinemaSpecialOfferVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialOffer(CinemaSpecialOfferVo SpecialOffer, int fieldId) {
        // Only a notification with field id 0 marks the offer dirty. Notifications for any other
        // field id return false and leave the views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during the
            // bind then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CinemaSpecialOfferVo specialOffer = mSpecialOffer;
        java.lang.String cinemadetailSpecialOfferContent = null;
        int cinemadetailSpecialOfferIsLastViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        int cinemadetailSpecialOfferCheckNotNullViewVISIBLEViewGONE = 0;
        java.lang.String cinemadetailSpecialOfferTag = null;
        boolean cinemadetailSpecialOfferIsLast = false;
        boolean cinemadetailSpecialOfferCheckNotNull = false;

        // Mask 0x5 combines the offer bit 0x1 and the invalidate bit 0x4, so either one makes this
        // pass read the offer.
        if ((dirtyFlags & 0x5L) != 0) {



                // For a null offer, the defaults stand: both texts null, isLast false and
                // checkNotNull false.
                if (specialOffer != null) {
                    // read specialOffer.content
                    cinemadetailSpecialOfferContent = specialOffer.getContent();
                    // read specialOffer.isLast
                    cinemadetailSpecialOfferIsLast = specialOffer.isLast;
                    // read specialOffer.checkNotNull
                    cinemadetailSpecialOfferCheckNotNull = specialOffer.checkNotNull();
                    // read specialOffer.tag
                    cinemadetailSpecialOfferTag = specialOffer.getTag();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(cinemadetailSpecialOfferIsLast) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cinemadetailSpecialOfferCheckNotNull) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read specialOffer.isLast ? View.GONE : View.VISIBLE
                cinemadetailSpecialOfferIsLastViewVISIBLEViewGONEViewVISIBLEViewGONE = ((cinemadetailSpecialOfferIsLast) ? (View.GONE) : (View.VISIBLE));
                // read specialOffer.checkNotNull ? View.VISIBLE : View.GONE
                cinemadetailSpecialOfferCheckNotNullViewVISIBLEViewGONE = ((cinemadetailSpecialOfferCheckNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: an offer with isLast true and checkNotNull true gives a VISIBLE container
            // and a GONE divider. If checkNotNull is false, the whole container is GONE whatever
            // the texts hold.
            this.containerLayout.setVisibility(cinemadetailSpecialOfferCheckNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tagView, cinemadetailSpecialOfferTag);
            TextViewBindingAdapter.setText(this.contentView, cinemadetailSpecialOfferContent);
            this.dividerView.setVisibility(cinemadetailSpecialOfferIsLastViewVISIBLEViewGONEViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialOffer
        flag 2 (0x4L): null
        flag 3 (0x8L): specialOffer.isLast ? View.GONE : View.VISIBLE
        flag 4 (0x10L): specialOffer.isLast ? View.GONE : View.VISIBLE
        flag 5 (0x20L): specialOffer.checkNotNull ? View.VISIBLE : View.GONE
        flag 6 (0x40L): specialOffer.checkNotNull ? View.VISIBLE : View.GONE
    flag mapping end*/
}
