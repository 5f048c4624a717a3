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

/**
 * Base of PhoneVerificationBinding: the views it maps and the variables it binds.
 */
public abstract class PhoneVerificationBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final EditText editPhoneNum;
    @NonNull
    public final EditText editVerificationCode;
    @NonNull
    public final LinearLayout layoutSelectCountryZone;
    @NonNull
    public final LinearLayout phoneNumContainer;
    @NonNull
    public final TextView txIgnore;
    @NonNull
    public final TextView txSelectedCountryZone;
    /** The same view as editPhoneNum, under the name that its screen uses. */
    @NonNull
    public final EditText phoneInput;
    /** The same view as editVerificationCode, under the name that its screen uses. */
    @NonNull
    public final EditText codeInput;
    /** The same view as sendCodeButton, under the name that its screen uses. */
    @NonNull
    public final Button obtainCodeButton;
    /** The same view as txSelectedCountryZone, under the name that its screen uses. */
    @NonNull
    public final TextView countryZoneText;
    @Nullable
    protected View.OnClickListener listener;
    @Nullable
    protected String title;
    @Nullable
    protected Skin skin;

    protected PhoneVerificationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button sendCodeButton, Button nextButton, EditText editPhoneNum, EditText editVerificationCode, LinearLayout layoutSelectCountryZone, LinearLayout phoneNumContainer, TextView txIgnore, TextView txSelectedCountryZone) {
        super(bindingComponent, root, localFieldCount);
        this.sendCodeButton = sendCodeButton;
        this.nextButton = nextButton;
        this.editPhoneNum = editPhoneNum;
        this.editVerificationCode = editVerificationCode;
        this.layoutSelectCountryZone = layoutSelectCountryZone;
        this.phoneNumContainer = phoneNumContainer;
        this.txIgnore = txIgnore;
        this.txSelectedCountryZone = txSelectedCountryZone;
        this.phoneInput = editPhoneNum;
        this.codeInput = editVerificationCode;
        this.obtainCodeButton = sendCodeButton;
        this.countryZoneText = txSelectedCountryZone;
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
