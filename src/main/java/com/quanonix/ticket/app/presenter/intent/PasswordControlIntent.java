/*
 * Round-trips two Boolean flags between Intent extras and PasswordControlParams. They are stored
 * under the keys NeedControl and isResetPassword. buildIntent and toBundle write them, and
 * fromIntent reads them back, either directly or through fromBundle and the static paramsFrom
 * helpers. The setters take boxed Boolean values, and reading casts the stored Serializable back
 * to Boolean.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class PasswordControlIntent implements IntentKeyMapper {
    // Params
    private PasswordControlParams params;

    // 初始化
    {
        // Gives the setters and fromIntent a holder before any setParams call.
        this.params = new PasswordControlParams();
    }

    //region base

    public static PasswordControlIntent create() {
        return new PasswordControlIntent();
    }

    public static PasswordControlIntent withParams(PasswordControlParams params) {
        return new PasswordControlIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public PasswordControlIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle returns this unchanged. Otherwise the Bundle is read through the same
        // fromIntent path.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static PasswordControlParams paramsFromBundle(Bundle extras) {
        return new PasswordControlIntent()
                .fromBundle(extras)
                .getParams();
    }

    public PasswordControlIntent setParams(PasswordControlParams params) {
        this.params = params;
        return this;
    }

    public static PasswordControlParams paramsFromIntent(Intent intent) {
        return new PasswordControlIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // The keys do not match the field names (capital N, and an is prefix). Any code that reads
        // these extras directly must use these exact literals.
        intent.putExtra("NeedControl", this.params.needControl);
        intent.putExtra("isResetPassword", this.params.resetPassword);
        return intent;
    }

    public PasswordControlIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // Reading with getSerializableExtra returns null for an absent key, so each flag comes
        // back as a null Boolean rather than false.
        this.params.needControl = (Boolean) intent.getSerializableExtra("NeedControl");
        this.params.resetPassword = (Boolean) intent.getSerializableExtra("isResetPassword");
        return this;
    }

    public PasswordControlParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public PasswordControlIntent setNeedControl(Boolean needControl) {
        this.params.needControl = needControl;
        return this;
    }

    public PasswordControlIntent setResetPassword(Boolean resetPassword) {
        this.params.resetPassword = resetPassword;
        return this;
    }
    //endregion
}
