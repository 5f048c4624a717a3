/*
 * Fills the member card detail screen from a MemberCardViewModel and forwards five taps to it. The
 * constructor maps 14 slots (the root plus 13 views with ids), wires the click listeners and calls
 * invalidateAll. After that, setViewModel, setItemLayout and any change of the four registered
 * observables mark mDirtyFlags and request a rebind. executeBindings then clears the flags,
 * registers the observables again and rewrites every view from the current view model. It replaces
 * the cinema list adapter only when the adapter or the item layout differs from what it last
 * applied.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardViewModel;

/**
 * Binds R.layout.activity_member_card_detail: the card (name, number, balance, cinema, expiry, kind),
 * its recharge, password, rights and unbind actions, and the cinemas it is accepted at (the item
 * layout).
 */
public class ActivityMemberCardDetailBindingImpl extends ActivityMemberCardDetailBinding {

    /**
     * With no included layouts, mapBindings only resolves views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids start at
     * 1, and the 14 passed to mapBindings is the 13 ids plus the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_card_name, 2);
        sViewsWithIds.put(R.id.tv_card_number, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.tv_card_cinema_name, 5);
        sViewsWithIds.put(R.id.tv_expire_date, 6);
        sViewsWithIds.put(R.id.tv_grade_desc, 7);
        sViewsWithIds.put(R.id.tv_recharge, 8);
        sViewsWithIds.put(R.id.tv_change_password, 9);
        sViewsWithIds.put(R.id.tv_card_rights, 10);
        sViewsWithIds.put(R.id.tv_unbind, 11);
        sViewsWithIds.put(R.id.tv_cinema_count, 12);
        sViewsWithIds.put(R.id.list_cinema, 13);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvCardCinemaName;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvGradeDesc;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvChangePassword;
    @NonNull
    public final TextView tvCardRights;
    @NonNull
    public final TextView tvUnbind;
    @NonNull
    public final TextView tvCinemaCount;
    @NonNull
    public final ListView listCinema;
    /**
     * The adapter last handed to listCinema, so rebinds that keep the same adapter do not reset
     * the list.
     */
    @Nullable
    private AdapterModule mListCinemaShown;
    /**
     * The item layout last applied to listCinema, compared together with mListCinemaShown.
     */
    private int mListCinemaLayout;

    /**
     * Starts with all bits set, so the binding reports pending work before its first bind. 0x1
     * marks an invalidate, 0x2 a setter and 0x4 an observed field.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each of the registrations 0 to 3 made in executeBindings.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvCardName = (TextView) bindings[2];
        this.tvCardNumber = (TextView) bindings[3];
        this.tvBalance = (TextView) bindings[4];
        this.tvCardCinemaName = (TextView) bindings[5];
        this.tvExpireDate = (TextView) bindings[6];
        this.tvGradeDesc = (TextView) bindings[7];
        this.tvRecharge = (TextView) bindings[8];
        this.tvChangePassword = (TextView) bindings[9];
        this.tvCardRights = (TextView) bindings[10];
        this.tvUnbind = (TextView) bindings[11];
        this.tvCinemaCount = (TextView) bindings[12];
        this.listCinema = (ListView) bindings[13];
        setRootTag(root);
        // Each listener reads mViewModel at click time. A view model set later is used without
        // rewiring, and a click before any view model is set does nothing.
        this.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardViewModel vm = mViewModel;
                if (vm != null) {
                    vm.rechargeCard();
                }
            }
        });
        this.tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardViewModel vm = mViewModel;
                if (vm != null) {
                    vm.changePassword();
                }
            }
        });
        this.tvCardRights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardViewModel vm = mViewModel;
                if (vm != null) {
                    vm.queryCardRights();
                }
            }
        });
        this.tvCinemaCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardViewModel vm = mViewModel;
                if (vm != null) {
                    vm.loadSupportedCinemas();
                }
            }
        });
        this.tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardViewModel vm = mViewModel;
                if (vm != null) {
                    vm.showUnbindDialog();
                }
            }
        });
        // Marks everything invalid so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any earlier marks. That is harmless because
            // executeBindings rebinds everything whichever bit is set.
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
        // No variable is accepted by id, so callers use setViewModel and setItemLayout. Returning
        // false tells the data binding runtime that the id was not taken.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Uses the same bit as setItemLayout; the bind does not tell the two apart.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The changed field is not inspected: every one of them leads to a full rebind through the
        // same 0x4 mark.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are written, so a change that arrives during the pass sets
            // a bit again and brings another pass instead of being lost.
            mDirtyFlags = 0;
        }
        MemberCardViewModel vm = mViewModel;
        // With no view model the views keep whatever they last showed, and no observables are
        // registered.
        if (vm == null) {
            return;
        }
        // Registering on each pass moves the listeners to the current view model's observables
        // when the view model is replaced. The slot numbers are the localFieldId values that
        // onFieldChange receives.
        updateRegistration(0, vm.memberCard);
        updateRegistration(1, vm.rechargeEnabled);
        updateRegistration(2, vm.cinemaCountText);
        updateRegistration(3, vm.cinemaListAdapter);
        this.tvRecharge.setEnabled(vm.rechargeEnabled.get());
        // titleBar is read but not registered, so a changed title shows only on the next rebind
        // caused by some other change.
        this.tvTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        // A null card blanks all six card texts.
        this.tvCardName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardName());
        this.tvCardNumber.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardNumber());
        this.tvBalance.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getShowBalance());
        this.tvCardCinemaName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardCinemaName());
        this.tvExpireDate.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getShowValidate());
        this.tvGradeDesc.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getGradeDesc());
        this.tvCinemaCount.setText(vm.cinemaCountText.get());
        AdapterModule listCinemaModule = vm.cinemaListAdapter.get();
        // Compared by reference. For example, the same adapter object with the same layout leaves
        // the list untouched, while a new adapter object or a new layout id applies both again.
        if (listCinemaModule != mListCinemaShown || mItemLayout != mListCinemaLayout) {
            // A new adapter only when the items or the item layout change.
            mListCinemaShown = listCinemaModule;
            mListCinemaLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listCinema, mItemLayout);
            AdapterBindings.setAdapter(this.listCinema, listCinemaModule);
        }
    }
}
