/*
 * Shows the user page from a MineViewModel and routes its taps. The constructor wires one click
 * listener to eleven views. Each tap reads the current view model and calls the method matching
 * the tapped view; for the messages row it starts MineMessagesActivity once checkLogin passes. On
 * every pass with a view model, executeBindings registers the model's account, accountExtend and
 * loggedIn fields in slots 0 to 2. Then, if the view model, an observed field or a full rebind is
 * dirty, it fills the name, level, growth and count texts. The skin is stored but changes no view.
 */
package com.quanonix.ticket.binding;

import com.quanonix.ticket.R;
import androidx.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.vModel.AccountExtendVo;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.presenter.viewhelper.MineViewModel;
import com.quanonix.ticket.app.ui.activity.MineMessagesActivity;

/**
 * Binds R.layout.fragment_user_new: the user's page. The header shows the account's nickname and
 * mobile (the login label while signed out), the level and growth of the extended account; the
 * rows show the points, coupon, card and unread message counts. Taps go to the view model's
 * open... methods (the header to onAccountClick; openSettings opens the buy-level page, openMessages the
 * points), the messages row to the messages screen. Observed: account (slot 0),
 * accountExtend (slot 1), loggedIn (slot 2). Dirty bits: 0x1 vm, 0x2 skin, 0x4 an observed
 * field, 0x8 a full rebind.
 */
public class FragmentUserNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eighteen ids take slots 1 to 18; slot 0 is the root, so mapBindings gets 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fu_layout, 1);
        sViewsWithIds.put(R.id.tv_user_nickname, 2);
        sViewsWithIds.put(R.id.tv_user_mobile, 3);
        sViewsWithIds.put(R.id.tv_user_level, 4);
        sViewsWithIds.put(R.id.tv_user_growth, 5);
        sViewsWithIds.put(R.id.layout_user_point, 6);
        sViewsWithIds.put(R.id.tv_user_point, 7);
        sViewsWithIds.put(R.id.tv_user_orders, 8);
        sViewsWithIds.put(R.id.tv_user_tickets, 9);
        sViewsWithIds.put(R.id.layout_user_coupons, 10);
        sViewsWithIds.put(R.id.tv_user_coupon_count, 11);
        sViewsWithIds.put(R.id.layout_user_member_card, 12);
        sViewsWithIds.put(R.id.tv_user_card_count, 13);
        sViewsWithIds.put(R.id.layout_user_messages, 14);
        sViewsWithIds.put(R.id.tv_user_unread_count, 15);
        sViewsWithIds.put(R.id.tv_user_profile, 16);
        sViewsWithIds.put(R.id.tv_user_settings, 17);
        sViewsWithIds.put(R.id.tv_user_about, 18);
    }

    @NonNull
    public final LinearLayout fuLayout;
    @NonNull
    public final TextView tvUserNickname;
    @NonNull
    public final TextView tvUserMobile;
    @NonNull
    public final TextView tvUserLevel;
    @NonNull
    public final TextView tvUserGrowth;
    @NonNull
    public final LinearLayout layoutUserPoint;
    @NonNull
    public final TextView tvUserPoint;
    @NonNull
    public final TextView tvUserOrders;
    @NonNull
    public final TextView tvUserTickets;
    @NonNull
    public final LinearLayout layoutUserCoupons;
    @NonNull
    public final TextView tvUserCouponCount;
    @NonNull
    public final LinearLayout layoutUserMemberCard;
    @NonNull
    public final TextView tvUserCardCount;
    @NonNull
    public final LinearLayout layoutUserMessages;
    @NonNull
    public final TextView tvUserUnreadCount;
    @NonNull
    public final TextView tvUserProfile;
    @NonNull
    public final TextView tvUserSettings;
    @NonNull
    public final TextView tvUserAbout;
    /**
     * This field is typed Object and never read in executeBindings; setSkin only stores it and
     * notifies.
     */
    @Nullable
    protected Object mSkin;
    @Nullable
    protected MineViewModel mVm;
    /**
     * Bits are 0x1 view model, 0x2 skin, 0x4 any observed field and 0x8 full rebind; -1 keeps
     * everything pending until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentUserNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: account, accountExtend and loggedIn.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        // The fields are filled before the listener is built, since the listener compares the
        // tapped view against them.
        this.fuLayout = (LinearLayout) bindings[1];
        this.tvUserNickname = (TextView) bindings[2];
        this.tvUserMobile = (TextView) bindings[3];
        this.tvUserLevel = (TextView) bindings[4];
        this.tvUserGrowth = (TextView) bindings[5];
        this.layoutUserPoint = (LinearLayout) bindings[6];
        this.tvUserPoint = (TextView) bindings[7];
        this.tvUserOrders = (TextView) bindings[8];
        this.tvUserTickets = (TextView) bindings[9];
        this.layoutUserCoupons = (LinearLayout) bindings[10];
        this.tvUserCouponCount = (TextView) bindings[11];
        this.layoutUserMemberCard = (LinearLayout) bindings[12];
        this.tvUserCardCount = (TextView) bindings[13];
        this.layoutUserMessages = (LinearLayout) bindings[14];
        this.tvUserUnreadCount = (TextView) bindings[15];
        this.tvUserProfile = (TextView) bindings[16];
        this.tvUserSettings = (TextView) bindings[17];
        this.tvUserAbout = (TextView) bindings[18];
        setRootTag(root);
        // One listener for every row; it reads the view model when the tap happens.
        View.OnClickListener rows = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model is read at tap time, so one set after construction is used; with
                // none, the tap does nothing.
                MineViewModel vm = mVm;
                if (vm == null) {
                    return;
                }
                // Rows are told apart by identity; a view not matched below is ignored.
                if (v == fuLayout) {
                    vm.onAccountClick();
                } else if (v == tvUserGrowth) {
                    vm.openGrowth();
                } else if (v == layoutUserPoint) {
                    vm.openMessages();
                } else if (v == layoutUserMessages) {
                    // the messages screen, which nothing else opens
                    if (vm.checkLogin()) {
                        // Runs only after checkLogin returned true, and uses the tapped view's
                        // context.
                        v.getContext().startActivity(new android.content.Intent(v.getContext(), MineMessagesActivity.class));
                    }
                } else if (v == tvUserOrders) {
                    vm.openMyOrders();
                } else if (v == tvUserTickets) {
                    vm.openTickets();
                } else if (v == layoutUserCoupons) {
                    vm.openCoupons();
                } else if (v == layoutUserMemberCard) {
                    vm.openMemberCard();
                } else if (v == tvUserProfile) {
                    vm.openProfile();
                } else if (v == tvUserSettings) {
                    vm.openSettings();
                } else if (v == tvUserAbout) {
                    vm.openAbout();
                }
            }
        };
        // The nickname, mobile, level and count texts are not wired here.
        this.fuLayout.setOnClickListener(rows);
        this.tvUserGrowth.setOnClickListener(rows);
        this.layoutUserPoint.setOnClickListener(rows);
        this.tvUserOrders.setOnClickListener(rows);
        this.tvUserTickets.setOnClickListener(rows);
        this.layoutUserCoupons.setOnClickListener(rows);
        this.layoutUserMemberCard.setOnClickListener(rows);
        this.layoutUserMessages.setOnClickListener(rows);
        this.tvUserProfile.setOnClickListener(rows);
        this.tvUserSettings.setOnClickListener(rows);
        this.tvUserAbout.setOnClickListener(rows);
        // Called last, so the first pass sees all views and the listener in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8, which the text block's mask 0xd includes.
            mDirtyFlags = 0x8L;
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
        if (210 == variableId) {
            // Any object is accepted for 210, since the skin field is untyped.
            setSkin(variable);
            return true;
        }
        if (131 == variableId) {
            setVm((MineViewModel) variable);
            return true;
        }
        return false;
    }

    public void setSkin(@Nullable Object skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        // Schedules a pass, but 0x2 is outside mask 0xd, so the pass sets no text.
        super.requestRebind();
    }

    public void setVm(@Nullable MineViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    /**
     * Every slot marks the same bit 0x4, so a change in any of the three fields refreshes all
     * texts.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel vm = mVm;
        AccountVo account = null;
        AccountExtendVo extend = null;
        boolean loggedIn = false;
        // Registrations are redone on each pass with a view model, moving them to the fields it
        // holds now.
        if (vm != null) {
            updateRegistration(0, vm.account);
            updateRegistration(1, vm.accountExtend);
            updateRegistration(2, vm.loggedIn);
            // Without a view model, loggedIn stays false and the other values stay null for this
            // pass.
            account = vm.account.get();
            extend = vm.accountExtend.get();
            loggedIn = vm.loggedIn.get();
        }
        // 0xd is view model, observed field or full rebind. For example, a loggedIn change marks
        // 0x4, and 0x4 & 0xd is nonzero, so the texts are rewritten; setSkin alone (0x2) rewrites
        // nothing.
        if ((dirtyFlags & 0xdL) != 0) {
            // The name and mobile need both a login and an account; with no view model the login
            // label shows.
            if (loggedIn && account != null) {
                this.tvUserNickname.setText(account.getNickname());
                this.tvUserMobile.setText(account.getMobile());
            } else {
                // The login string resource replaces the nickname, and the mobile is cleared.
                this.tvUserNickname.setText(R.string.login);
                this.tvUserMobile.setText(null);
            }
            // Without extended account data, every extended field is cleared to null.
            this.tvUserLevel.setText(extend == null ? null : extend.getLevelName());
            this.tvUserGrowth.setText(extend == null ? null : extend.getGrowthInfo());
            this.tvUserPoint.setText(extend == null ? null : extend.getPoint());
            this.tvUserCouponCount.setText(extend == null ? null : extend.getCouponCount());
            this.tvUserCardCount.setText(extend == null ? null : extend.getCardCount());
            // The unread count shows only when hasUnreadMessage is true, and is cleared otherwise.
            this.tvUserUnreadCount.setText(extend != null && extend.hasUnreadMessage() ? extend.getUnreadMessageCount() : null);
        }
    }

    public static FragmentUserNewBinding bind(@NonNull View view) {
        // DataBindingUtil.bind builds or finds the binding for a view inflated from this layout;
        // the result type is inferred from the return type.
        return DataBindingUtil.bind(view);
    }

}
