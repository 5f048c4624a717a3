/*
 * Keeps the personal-info screen's text rows in step with an AccountInfoViewModel and sends row
 * taps to it. The constructor maps the 21 id'd views, wires one shared click listener to the ten
 * row layouts and the settings row, and queues a first bind. setVm, setSkin and any change in the
 * observed account field all set the single dirty bit and ask for a rebind. executeBindings then
 * re-registers vm.account in slot 0 and writes every row from the account in one pass, with no
 * per-field dirty tracking. Nickname, phone and email taps start other activities directly, while
 * the other rows call view-model methods.
 */
package com.quanonix.ticket.binding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.OptionLists;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.presenter.viewhelper.AccountInfoViewModel;
import com.quanonix.ticket.app.ui.activity.BindingPhoneActivity;
import com.quanonix.ticket.app.ui.activity.ModifyEmailActivity;
import com.quanonix.ticket.app.ui.activity.ModifyUserNameActivity;

/**
 * Binds R.layout.activity_personal_info: the title and the loaded account's (vm.account, slot 0)
 * nickname, mobile, gender, birthday, email, real name, ID card, vocation, favourite film types and
 * hobby; a tap on a row goes to the view model's edit method for it, or to the screen that edits it (nickname,
 * phone, email), and the settings row to the account settings.
 */
public class ActivityPersonalInfoBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and maps only the views listed
     * in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the bindings array. Index 0 is taken by the root, which is
        // why the numbering starts at 1 and the array below is sized 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_info_title, 1);
        sViewsWithIds.put(R.id.layout_info_nickname, 2);
        sViewsWithIds.put(R.id.tv_info_nickname, 3);
        sViewsWithIds.put(R.id.layout_info_mobile, 4);
        sViewsWithIds.put(R.id.tv_info_mobile, 5);
        sViewsWithIds.put(R.id.layout_info_gender, 6);
        sViewsWithIds.put(R.id.tv_info_gender, 7);
        sViewsWithIds.put(R.id.layout_info_birthday, 8);
        sViewsWithIds.put(R.id.tv_info_birthday, 9);
        sViewsWithIds.put(R.id.layout_info_email, 10);
        sViewsWithIds.put(R.id.tv_info_email, 11);
        sViewsWithIds.put(R.id.layout_info_real_name, 12);
        sViewsWithIds.put(R.id.tv_info_real_name, 13);
        sViewsWithIds.put(R.id.layout_info_id_card, 14);
        sViewsWithIds.put(R.id.tv_info_id_card, 15);
        sViewsWithIds.put(R.id.layout_info_vocation, 16);
        sViewsWithIds.put(R.id.tv_info_vocation, 17);
        sViewsWithIds.put(R.id.layout_info_film_types, 18);
        sViewsWithIds.put(R.id.tv_info_film_types, 19);
        sViewsWithIds.put(R.id.layout_info_hobby, 20);
        sViewsWithIds.put(R.id.tv_info_hobby, 21);
    }

    @NonNull
    public final TextView tvInfoTitle;
    @NonNull
    public final LinearLayout layoutInfoNickname;
    @NonNull
    public final TextView tvInfoNickname;
    @NonNull
    public final LinearLayout layoutInfoMobile;
    @NonNull
    public final TextView tvInfoMobile;
    @NonNull
    public final LinearLayout layoutInfoGender;
    @NonNull
    public final TextView tvInfoGender;
    @NonNull
    public final LinearLayout layoutInfoBirthday;
    @NonNull
    public final TextView tvInfoBirthday;
    @NonNull
    public final LinearLayout layoutInfoEmail;
    @NonNull
    public final TextView tvInfoEmail;
    @NonNull
    public final LinearLayout layoutInfoRealName;
    @NonNull
    public final TextView tvInfoRealName;
    @NonNull
    public final LinearLayout layoutInfoIdCard;
    @NonNull
    public final TextView tvInfoIdCard;
    @NonNull
    public final LinearLayout layoutInfoVocation;
    @NonNull
    public final TextView tvInfoVocation;
    @NonNull
    public final LinearLayout layoutInfoFilmTypes;
    @NonNull
    public final TextView tvInfoFilmTypes;
    @NonNull
    public final LinearLayout layoutInfoHobby;
    @NonNull
    public final TextView tvInfoHobby;
    /**
     * Read at bind time and again at tap time, so a later setVm changes where taps go without
     * re-wiring any listener.
     */
    @Nullable
    protected AccountInfoViewModel mVm;
    @Nullable
    protected Object mSkin;
    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first bind. After
     * that only bit 1 is ever set, and executeBindings clears the whole value.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at index 0 plus the 21 ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which executeBindings points at vm.account.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvInfoTitle = (TextView) bindings[1];
        this.layoutInfoNickname = (LinearLayout) bindings[2];
        this.tvInfoNickname = (TextView) bindings[3];
        this.layoutInfoMobile = (LinearLayout) bindings[4];
        this.tvInfoMobile = (TextView) bindings[5];
        this.layoutInfoGender = (LinearLayout) bindings[6];
        this.tvInfoGender = (TextView) bindings[7];
        this.layoutInfoBirthday = (LinearLayout) bindings[8];
        this.tvInfoBirthday = (TextView) bindings[9];
        this.layoutInfoEmail = (LinearLayout) bindings[10];
        this.tvInfoEmail = (TextView) bindings[11];
        this.layoutInfoRealName = (LinearLayout) bindings[12];
        this.tvInfoRealName = (TextView) bindings[13];
        this.layoutInfoIdCard = (LinearLayout) bindings[14];
        this.tvInfoIdCard = (TextView) bindings[15];
        this.layoutInfoVocation = (LinearLayout) bindings[16];
        this.tvInfoVocation = (TextView) bindings[17];
        this.layoutInfoFilmTypes = (LinearLayout) bindings[18];
        this.tvInfoFilmTypes = (TextView) bindings[19];
        this.layoutInfoHobby = (LinearLayout) bindings[20];
        this.tvInfoHobby = (TextView) bindings[21];
        // Stores this binding on the root view so it can be looked up from that view later, for
        // example with DataBindingUtil.getBinding.
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no view model bound, every tap is dropped, including the three rows that
                // only start an activity and never use vm.
                AccountInfoViewModel vm = mVm;
                if (vm == null) {
                    return;
                }
                // Rows are told apart by object identity against the mapped fields. The settings
                // row has no field, so it is matched by id. A view that matches no branch does
                // nothing.
                if (v == layoutInfoNickname) {
                    edit(v, ModifyUserNameActivity.class);
                }                 else if (v == layoutInfoMobile) {
                    edit(v, BindingPhoneActivity.class);
                }                 else if (v == layoutInfoEmail) {
                    edit(v, ModifyEmailActivity.class);
                }                 else if (v.getId() == R.id.layout_info_setting) {
                    vm.openAccountSettings();
                }                 else if (v == layoutInfoGender) {
                    vm.editGender();
                }                 else if (v == layoutInfoBirthday) {
                    vm.onBirthdayClick();
                }                 else if (v == layoutInfoRealName) {
                    vm.editRealName();
                }                 else if (v == layoutInfoIdCard) {
                    vm.editIdCard();
                }                 else if (v == layoutInfoVocation) {
                    vm.editVocation();
                }                 else if (v == layoutInfoFilmTypes) {
                    vm.editFavoriteFilmTypes();
                }                 else if (v == layoutInfoHobby) {
                    vm.editHobby();
                }
            }
        };
        this.layoutInfoNickname.setOnClickListener(clicks);
        this.layoutInfoMobile.setOnClickListener(clicks);
        this.layoutInfoEmail.setOnClickListener(clicks);
        // The settings row is looked up from the root because it is not among the mapped views.
        // The layout must contain layout_info_setting; otherwise findViewById returns null and
        // this line throws a NullPointerException.
        root.findViewById(R.id.layout_info_setting).setOnClickListener(clicks);
        this.layoutInfoGender.setOnClickListener(clicks);
        this.layoutInfoBirthday.setOnClickListener(clicks);
        this.layoutInfoRealName.setOnClickListener(clicks);
        this.layoutInfoIdCard.setOnClickListener(clicks);
        this.layoutInfoVocation.setOnClickListener(clicks);
        this.layoutInfoFilmTypes.setOnClickListener(clicks);
        this.layoutInfoHobby.setOnClickListener(clicks);
        // Queues the first bind; nothing is written to the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since a full rebind covers every pending change and bit
            // 1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, because the layout has no includes to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than vm or skin returns false, so the caller knows this layout does not
        // declare it.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((AccountInfoViewModel) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin(variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable AccountInfoViewModel vm) {
        // The view model itself is not registered for changes. Only vm.account is observed, and
        // that registration happens in executeBindings.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Object skin) {
        this.mSkin = skin;
        synchronized (this) {
            // The skin shares bit 1 with vm, so setting it re-runs the whole bind.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Which field changed is ignored: the only registered slot is 0, and any change there
        // means the account may differ. Returning true tells the base class to schedule a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are read, so a change arriving during this pass sets the
            // bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        AccountInfoViewModel vm = mVm;
        AccountVo account = null;
        if (vm != null) {
            // Re-registering on every pass keeps slot 0 on the current view model's account field.
            // When the model is swapped, the old field stops being observed.
            updateRegistration(0, vm.account);
            account = vm.account.get();
            // The title is written only when a view model is bound; a null titleBar sets null
            // text.
            this.tvInfoTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        }
        // With no view model or no loaded account, each row gets null text, which a TextView shows
        // as empty.
        this.tvInfoNickname.setText(account == null ? null : account.getNickname());
        this.tvInfoMobile.setText(account == null ? null : account.getMobile());
        this.tvInfoGender.setText(account == null ? null : account.getGender());
        this.tvInfoBirthday.setText(account == null ? null : account.getBirthdayValue());
        this.tvInfoEmail.setText(account == null ? null : account.getEmail());
        this.tvInfoRealName.setText(account == null ? null : account.getRealNameValue());
        this.tvInfoIdCard.setText(account == null ? null : account.getIdCardNoValue());
        this.tvInfoVocation.setText(account == null ? null : account.getVocation());
        // The emptiness check is made on getFavoriteFilmTypes, but the labels come from
        // getFilmInterestList with an empty prefix. The hobby row below has no such check and uses
        // the interest_ prefix.
        this.tvInfoFilmTypes.setText(account == null || TextUtils.isEmpty(account.getFavoriteFilmTypes()) ? null
                : labels("", account.getFilmInterestList()));
        this.tvInfoHobby.setText(account == null ? null : labels("interest_", account.getHobbyList()));
    }

    /** The names of the chosen codes, as the pickers show them (their strings are the prefix and the code). */
    private static String labels(String prefix, java.util.List<String> codes) {
        java.util.List<String> labels = OptionLists.buildLocalizedLabels(prefix, codes);
        // A null label list gives null text. Otherwise the labels are joined by single spaces: two
        // labels A and B become "A B", and an empty list becomes an empty string.
        return labels == null ? null : TextUtils.join(" ", labels);
    }

    /** Opens the screen that edits a row; the info reloads when it comes back. */
    private static void edit(View row, Class<?> screen) {
        // The row's context must be an Activity; any other context makes this cast throw a
        // ClassCastException.
        Activity activity = (Activity) row.getContext();
        // Request code 1 is what the hosting activity receives in onActivityResult when the edit
        // screen finishes.
        activity.startActivityForResult(new Intent(activity, screen), 1);
    }
}
