/*
 * Holds the views a phone login layout maps and the four variables it binds (view model, country
 * code, hint, skin), with each setter left abstract for a subclass. The getters return only the
 * stored fields. setTitle and setRegisterText just forward to setCountryCode and setHint, so a
 * title and a country code share one slot and the last call wins.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;

/**
 * Base of PhoneLoginBinding: the views it maps and the variables it binds.
 */
public abstract class AbstractPhoneLoginBinding extends ViewDataBinding {

    @NonNull
    public final Button nextButton;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText phoneNumberEdit;
    @NonNull
    public final TextView switchLoginTypeText;
    @NonNull
    public final LinearLayout countryZoneLayout;
    @NonNull
    public final MvvmHeaderEnsureBackBinding headerBinding;
    @NonNull
    public final LinearLayout phoneNumContainer;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView txSelectedCountryZone;
    /**
     * Nothing here assigns the four protected fields, so they stay null unless a subclass's setter
     * stores a value. The getters return them as stored.
     */
    @Nullable
    protected PhoneLoginViewModel viewModel;
    @Nullable
    protected String countryCode;
    @Nullable
    protected String hint;
    @Nullable
    protected Skin skin;

    /**
     * Takes the views already found in root. localFieldCount goes straight to ViewDataBinding,
     * which sizes its table of observed fields by it.
     */
    protected AbstractPhoneLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button nextButton, EditText passwordEdit, EditText phoneNumberEdit, TextView switchLoginTypeText, LinearLayout countryZoneLayout, MvvmHeaderEnsureBackBinding headerBinding, LinearLayout phoneNumContainer, TextView tips, TextView txSelectedCountryZone) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.passwordEdit = passwordEdit;
        this.phoneNumberEdit = phoneNumberEdit;
        this.switchLoginTypeText = switchLoginTypeText;
        this.countryZoneLayout = countryZoneLayout;
        this.headerBinding = headerBinding;
        this.phoneNumContainer = phoneNumContainer;
        this.tips = tips;
        this.txSelectedCountryZone = txSelectedCountryZone;
    }

    @Nullable
    public PhoneLoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so each concrete binding decides how a new value reaches the views.
     */
    public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    public abstract void setCountryCode(@Nullable String countryCode);

    @Nullable
    public String getHint() {
        return hint;
    }

    public abstract void setHint(@Nullable String hint);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable Skin skin);

    /** The header's title, which the layout binds from the countryCode variable. */
    public void setTitle(@Nullable String title) {
        // Passing null clears the country code as well as the title, since both are one field.
        setCountryCode(title);
    }

    /** The header's right-hand text (the way to register), which the layout binds from hint. */
    public void setRegisterText(@Nullable String registerText) {
        // Writes hint in the same way, so a later setHint call replaces this text, and the reverse
        // holds too.
        setHint(registerText);
    }

}
