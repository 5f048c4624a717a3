/*
 * Holds the five views of the personal info layout and a nullable PersonalInfoViewModel. A
 * subclass finds the views, hands them to the constructor and implements setViewModel, while
 * getViewModel returns the stored field.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.PersonalInfoViewModel;

/**
 * Binding of R.layout.activity_perfect_personal_info as its screens use it.
 */
public abstract class ActivityMemberPerfectPersonalInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText birthdayEdit;
    @NonNull
    public final android.widget.EditText idCardEdit;
    @NonNull
    public final android.view.View maskView;
    @NonNull
    public final android.widget.EditText realNameEdit;
    @NonNull
    public final android.widget.Button submitButton;
    @Nullable
    protected PersonalInfoViewModel mViewModel;

    /**
     * The views are assigned once here into final fields, so they stay the same for the life of
     * the binding; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityMemberPerfectPersonalInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText birthdayEdit, android.widget.EditText idCardEdit, android.view.View maskView, android.widget.EditText realNameEdit, android.widget.Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.birthdayEdit = birthdayEdit;
        this.idCardEdit = idCardEdit;
        this.maskView = maskView;
        this.realNameEdit = realNameEdit;
        this.submitButton = submitButton;
    }

    @Nullable
    public PersonalInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the model in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);

}
