/*
 * Binds the personal info form both ways with a PersonalInfoViewModel. The constructor wires the
 * taps and three text watchers once. They look up mViewModel when they fire, so the view model can
 * be set or replaced later, and typed text flows back into realName, idCardNo and birthday.
 * executeBindings registers the six observable fields and writes the title, the three texts and
 * the row visibility. A change in any of those fields, like setViewModel, sets the single bit 0x1
 * and rebinds the whole form.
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
import com.quanonix.ticket.app.presenter.viewhelper.PersonalInfoViewModel;

/**
 * Binds R.layout.activity_perfect_personal_info: the title, the rows of the fields that the intent
 * asks for (showNameRow, showIdCardRow, showBirthdayRow), the real name, ID card and birthday texts
 * (the inputs write into the view model's fields), the birthday picker (showDatePicker) and the
 * submit button (ensure). Observed fields use slots 0 to 5.
 */
public class ActivityPerfectPersonalInfoBinding extends ActivityMemberPerfectPersonalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are the parent's views, and 6 to 9 are the title and the three rows held here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.birthday_edit, 1);
        sViewsWithIds.put(R.id.id_card_edit, 2);
        sViewsWithIds.put(R.id.mask_view, 3);
        sViewsWithIds.put(R.id.real_name_edit, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(R.id.tv_perfect_title, 6);
        sViewsWithIds.put(R.id.layout_perfect_name, 7);
        sViewsWithIds.put(R.id.layout_perfect_id_card, 8);
        sViewsWithIds.put(R.id.layout_perfect_birthday, 9);
    }

    @NonNull
    public final TextView tvPerfectTitle;
    @NonNull
    public final LinearLayout layoutPerfectName;
    @NonNull
    public final LinearLayout layoutPerfectIdCard;
    @NonNull
    public final LinearLayout layoutPerfectBirthday;
    /**
     * Only bit 0x1 is used, and executeBindings clears it without reading it.
     */
    private long mDirtyFlags = -1L;

    public ActivityPerfectPersonalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPerfectPersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5, matching the registrations in executeBindings.
        super(bindingComponent, root, 6
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.tvPerfectTitle = (TextView) bindings[6];
        this.layoutPerfectName = (LinearLayout) bindings[7];
        this.layoutPerfectIdCard = (LinearLayout) bindings[8];
        this.layoutPerfectBirthday = (LinearLayout) bindings[9];
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfoViewModel vm = mViewModel;
                if (vm == null) {
                    return;
                }
                if (v == birthdayEdit) {
                    vm.showDatePicker();
                } else if (v == submitButton) {
                    vm.ensure();
                }
            }
        };
        this.birthdayEdit.setOnClickListener(clicks);
        this.submitButton.setOnClickListener(clicks);
        // Each watcher copies its edit's text into the matching field on every change; with no
        // view model the text stays only in the view.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.realNameEdit, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PersonalInfoViewModel vm = mViewModel;
                if (vm != null) {
                    vm.realName.set(realNameEdit.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardEdit, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PersonalInfoViewModel vm = mViewModel;
                if (vm != null) {
                    vm.idCardNo.set(idCardEdit.getText().toString());
                }
            }
        });
        // The birthday edit is watched too, so any text set on it reaches vm.birthday.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthdayEdit, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PersonalInfoViewModel vm = mViewModel;
                if (vm != null) {
                    vm.birthday.set(birthdayEdit.getText().toString());
                }
            }
        });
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
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PersonalInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All six slots set the same bit, so one changed field rewrites the whole form.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PersonalInfoViewModel vm = mViewModel;
        // With no view model nothing is registered or written, and the views keep what they
        // showed.
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.realName);
        updateRegistration(1, vm.idCardNo);
        updateRegistration(2, vm.birthday);
        updateRegistration(3, vm.showNameRow);
        updateRegistration(4, vm.showIdCardRow);
        updateRegistration(5, vm.showBirthdayRow);
        this.tvPerfectTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        // TextViewBindingAdapter.setText returns early when the text is unchanged, so text that
        // came from typing is not set again.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realNameEdit, vm.realName.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idCardEdit, vm.idCardNo.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayEdit, vm.birthday.get());
        // Each row follows its flag; false gives GONE, so the hidden row takes no space.
        this.layoutPerfectName.setVisibility(vm.showNameRow.get() ? View.VISIBLE : View.GONE);
        this.layoutPerfectIdCard.setVisibility(vm.showIdCardRow.get() ? View.VISIBLE : View.GONE);
        this.layoutPerfectBirthday.setVisibility(vm.showBirthdayRow.get() ? View.VISIBLE : View.GONE);
    }
}
