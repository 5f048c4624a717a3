/*
 * Binds the phone login screen to a PhoneLoginViewModel: its phoneNumber and password observables
 * fill two EditTexts, and typing in those fields writes back to the same observables through two
 * inverse listeners. Four click listeners forward to view-model actions by source id, the skin
 * colors the next button, tips and switch-login text, and skin, hint, countryCode and the view
 * model are handed to the included header binding. Setters and observable callbacks only set
 * mDirtyFlags bits; executeBindings applies the marked changes and then runs the header's own
 * pending bindings.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class PhoneLoginBinding extends AbstractPhoneLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    // Inverse Binding Event Handlers
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when passwordEdit's text changes: the current text is written into
        // viewModel.password, and nothing happens when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            PhoneLoginViewModel viewModel = PhoneLoginBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            // Holds viewModel != null, so true means a view model is present.
            viewModelJavaLangObjectNull = (viewModel != null);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            // viewModel != null
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                // Setting the field notifies this binding through slot 3 when the value differs,
                // which queues a pass that writes the observable back into passwordEdit.
                if (viewModelPasswordJavaLangObjectNull) {
                    // viewModel.password.set((java.lang.String) callbackArg_0)
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as for the password, from phoneNumberEdit into viewModel.phoneNumber.
     */
    private InverseBindingListener phoneNumberEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumberEdit);
            // localize variables for thread safety
            PhoneLoginViewModel viewModel = PhoneLoginBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel != null);
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            ObservableField<String> viewModelPhoneNumber = null;
            // viewModel != null
            if (viewModelJavaLangObjectNull) {
                viewModelPhoneNumber = viewModel.phoneNumber;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                // The set notifies slot 2 when the text differs, so executeBindings later rewrites
                // phoneNumberEdit from the observable.
                if (viewModelPhoneNumberJavaLangObjectNull) {
                    // viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
                    viewModelPhoneNumber.set(callbackArg_0);
                }
            }
        }
    };

    static {
        // Index 0 of the root holds the include_mvvm_header_ensure_back layout, whose binding
        // lands in bindings slot 7 and becomes headerBinding; phone_num_container and
        // tx_selected_country_zone are found by id into slots 8 and 9.
        sIncludes.setIncludes(0, new String[] { "include_mvvm_header_ensure_back" }, new int[] { 7 }, new int[] { R.layout.include_mvvm_header_ensure_back });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_num_container, 8);
        sViewsWithIds.put(R.id.tx_selected_country_zone, 9);
    }

    public PhoneLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array that the private constructor unpacks by index: 0 is
        // the root RelativeLayout, 7 the header binding, 8 and 9 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PhoneLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 view model, 1 header, 2 phoneNumber field, 3 password field,
        // matching the registrations and the onFieldChange cases.
        super(bindingComponent, root, 4
            , (Button) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (MvvmHeaderEnsureBackBinding) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        this.nextButton.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneNumberEdit.setTag(null);
        this.switchLoginTypeText.setTag(null);
        this.countryZoneLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tips.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone reaches every branch of executeBindings because every mask tested
                // there includes it; the header is invalidated too so it redraws fully in the same
                // pass.
                mDirtyFlags = 0x80L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, since executeBindings ends
        // by running it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 131 viewModel, 224 countryCode, 99 hint, 210 skin
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave all state untouched.
        if (131 == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
        }
        else if (224 == variableId) {
            setCountryCode((String) variable);
        }
        else if (99 == variableId) {
            setHint((String) variable);
        }
        else if (210 == variableId) {
            setSkin((Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        // Slot 0 follows the view model so its property changes reach onChangeViewModel;
        // countryCode, hint and skin are plain fields that update only through their setters.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setCountryCode(@Nullable String CountryCode) {
        this.countryCode = CountryCode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same owner, so lifecycle-aware observations inside it
        // follow this screen.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler accepts only field id 0, the all-properties notification, and then sets the
        // bit its slot owns; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhoneLoginViewModel) object, fieldId);
            case 1 :
                return onChangeHeader((MvvmHeaderEnsureBackBinding) object, fieldId);
            case 2 :
                return onChangePhoneNumber((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCountryZone((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PhoneLoginViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(MvvmHeaderEnsureBackBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumber(ObservableField<String> PhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the registration made for viewModel.password in executeBindings, so its bit 0x8
     * drives the password read and the passwordEdit update.
     */
    private boolean onChangeCountryZone(ObservableField<String> CountryZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits from 0x100 upward are set only on this local copy, to route later branches within
        // the same pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PhoneLoginViewModel viewModel = this.viewModel;
        String countryCode = this.countryCode;
        String hint = this.hint;
        Skin skin = this.skin;
        // viewModel.phoneNumber
        ObservableField<String> viewModelPhoneNumber = null;
        // viewModel.password
        ObservableField<String> viewModelPassword = null;
        // viewModel.phoneNumber.get()
        String viewModelPhoneNumberGet = null;
        // viewModel.password.get()
        String viewModelPasswordGet = null;
        // skin != null ? skin.getSkinBtNextSelectorModule() : null
        SkinSelectorModule skinSkinBtNextSelectorModule = null;
        // skin == null
        boolean skinJavaLangObjectNull = false;
        // skin.getSkinThemeColor()
        Integer skinSkinThemeColor = null;
        // skin == null || skin.getSkinThemeColor() == null
        boolean skinThemeColorMissing = false;
        int colorSkinThemeColor = 0;
        int tipsTextColor = 0;
        int switchLoginTypeTextColor = 0;
        // 0x8d joins the view model (0x1), phoneNumber (0x4), password (0x8) and full rebind
        // (0x80); inside, 0x85 limits work to the phone number and 0x89 to the password, so typing
        // in one field does not re-read the other.
        if ((dirtyFlags & 0x8dL) != 0) {
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.phoneNumber;
                }
                // Registering on each pass moves slot 2 to the current phoneNumber field, or
                // clears it when there is none, leaving the text null.
                updateRegistration(2, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(3, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // 0xc0 means a new skin (0x40) or a full rebind (0x80); the null test picks bit 0x800 for
        // no skin and 0x400 for a skin, and only 0x400 reads the theme color. The next-button
        // selector module stays null without a skin.
        if ((dirtyFlags & 0xc0L) != 0) {
                // read skin == null
                skinJavaLangObjectNull = (skin) == (null);
            if ((dirtyFlags & 0xc0L) != 0) {
                if (skinJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            if (skin != null) {
                // read skin.getSkinBtNextSelectorModule()
                skinSkinBtNextSelectorModule = skin.getSkinBtNextSelectorModule();
            }
        }

        if ((dirtyFlags & 0x400L) != 0) {
            if (skin != null) {
                // read skin.getSkinThemeColor()
                skinSkinThemeColor = skin.getSkinThemeColor();
            }

            // read skin.getSkinThemeColor() == null
            skinThemeColorMissing = (skinSkinThemeColor) == (null);
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            if (skinJavaLangObjectNull) {
                // A null skin counts as a missing theme color, since the 0x400 branch that would
                // compute it was skipped.
                skinThemeColorMissing = true;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                // Example: a skin with theme color 0xFF2288CC yields false and sets 0x1000, so
                // that color is unboxed below; a null skin or a null color yields true and the
                // resource color is used for both texts.
                if (skinThemeColorMissing) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        if ((dirtyFlags & 0x1100L) != 0) {
                // read skin.getSkinThemeColor()
                colorSkinThemeColor = ViewDataBinding.safeUnbox(skin != null ? skin.getSkinThemeColor() : skinSkinThemeColor);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                // fall back to R.color.skinThemeColor when the skin has no theme color
                tipsTextColor = skinThemeColorMissing ? getColorFromResource(this.tips, R.color.skinThemeColor)
                    : colorSkinThemeColor;
                switchLoginTypeTextColor = skinThemeColorMissing ? getColorFromResource(this.switchLoginTypeText, R.color.skinThemeColor)
                    : colorSkinThemeColor;
        }
        // Click listeners and text watchers are attached only in a full-rebind pass; later
        // variable changes never re-add them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.nextButton.setOnClickListener(mCallback2);
            // Each field's watcher calls its own inverse listener after edits, which is how typed
            // text reaches the view model.
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberEditandroidTextAttrChanged);
            this.switchLoginTypeText.setOnClickListener(mCallback4);
            this.countryZoneLayout.setOnClickListener(mCallback1);
            this.tips.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.setSkinSelector(this.nextButton, skinSkinBtNextSelectorModule);
            this.switchLoginTypeText.setTextColor(switchLoginTypeTextColor);
            // The header receives the same skin object, null included, and applies it in its own
            // binding pass.
            this.headerBinding.setSkin(skin);
            this.tips.setTextColor(tipsTextColor);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumberEdit, viewModelPhoneNumberGet);
        }
        // The header's subtitle comes from hint (0x20) and, below, its title from countryCode
        // (0x10); each is set only when its variable changed or on a full rebind.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.headerBinding.setSubtitle(hint);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.headerBinding.setTitle(countryCode);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.headerBinding.setViewModel(viewModel);
        }
        // Runs after the header's variables are set above, so the header renders this pass's
        // values at once instead of waiting for its own scheduled rebind.
        executeBindingsOn(headerBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        PhoneLoginViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        viewModelJavaLangObjectNull = (viewModel != null);
        // Source ids match the listeners made in the constructor: 1 country zone row, 2 next
        // button, 3 tips, 4 switch-login text; every case does nothing when no view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openCountryZoneChooser()
                    viewModel.openCountryZoneChooser();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.submitPhonePassword()
                    viewModel.submitPhonePassword();
                }
                break;
            }
            case 3: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openLoginAgreement()
                    viewModel.openLoginAgreement();
                }
                break;
            }
            case 4: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openForgotPassword()
                    viewModel.openForgotPassword();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 viewModel, 0x2 header, 0x4 viewModel.phoneNumber, 0x8 viewModel.password,
    // 0x10 countryCode, 0x20 hint, 0x40 skin, 0x80 full rebind
    private  long mDirtyFlags = -0x1L;
}
