/*
 * Wires the listitem_ticket_pos row. mapBindings walks the view hierarchy into a 17-slot array:
 * slot 0 is the root LinearLayout, slot 1 the title view, and slots 2 to 16 are views found by the
 * ids in sViewsWithIds. The only bound variable is a Skin. setSkin sets bit 0x1 and requests a
 * rebind, and executeBindings reads two selector modules from the skin and applies both to the
 * title view through BindingAdapters. The other fifteen views are only handed to the parent class
 * and are not changed by any binding here.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.TimerTextView;

public class ListitemTicketPosBindingImpl extends ListitemTicketPosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1 are not
        // listed: they are the root and title views, whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ltp_icon, 2);
        sViewsWithIds.put(R.id.ltp_mix_layout, 3);
        sViewsWithIds.put(R.id.ltp_film_name_ticketcount_tv, 4);
        sViewsWithIds.put(R.id.ltp_film_time_tv, 5);
        sViewsWithIds.put(R.id.ltp_cinema_hall_tv, 6);
        sViewsWithIds.put(R.id.ltp_has_pos_tv, 7);
        sViewsWithIds.put(R.id.ltp_ll_count_down_time, 8);
        sViewsWithIds.put(R.id.ltp_ttv_count_down_timer, 9);
        sViewsWithIds.put(R.id.ltp_pos_layout, 10);
        sViewsWithIds.put(R.id.ltp_pos_tv, 11);
        sViewsWithIds.put(R.id.ltp_goods_cinema_name_tv, 12);
        sViewsWithIds.put(R.id.ltp_goods_price_tv, 13);
        sViewsWithIds.put(R.id.ltp_status_layout, 14);
        sViewsWithIds.put(R.id.ltp_mix_price_tv, 15);
        sViewsWithIds.put(R.id.ltp_order_status_tv, 16);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ListitemTicketPosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: two for the tagged views plus fifteen from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListitemTicketPosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from a fixed slot. For example, slot 6 (ltp_cinema_hall_tv)
        // becomes cinemaHallView and slot 4 becomes filmNameView. Changing the id map requires
        // matching changes here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (IconfontTextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[14]
            , (TimerTextView) bindings[9]
            );
        // Only the two tagged views need their tags reset. The id-mapped views are found by id.
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit. It falls inside the 0x3 mask, so the first
                // pass applies the skin modules even if setSkin was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 210 goes to setSkin. Any other id returns false.
        if (210 == variableId) {
            setSkin((Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            // Bit 0x1 marks the skin changed. The 0x3 mask in executeBindings accepts it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable slot exists, so field changes never trigger a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setSkin during the bind sets
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Skin skin = mSkin;
        SkinSelectorModule skinBtnBuySkinSelectorModule = null;
        SkinSelectorModule skinBtnDefaultSkinSelectorModule = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null skin, both modules stay null and are passed as null to the adapters.
                if (skin != null) {
                    // read skin.skinBtnBuyColorSelectorModule
                    skinBtnBuySkinSelectorModule = skin.getSkinBtnBuyColorSelectorModule();
                    // read skin.skinBtnDefaultSelectorModule
                    skinBtnDefaultSkinSelectorModule = skin.getSkinBtnDefaultSelectorModule();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default selector is applied before the colour selector on the same view, in this
            // order on every pass where bit 0x1 or 0x2 is set.
            BindingAdapters.bindDefaultSelector(this.titleView, skinBtnDefaultSkinSelectorModule);
            BindingAdapters.bindColorSelector(this.titleView, skinBtnBuySkinSelectorModule);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skin
        flag 1 (0x2L): null
    flag mapping end*/
}
