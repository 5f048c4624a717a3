/*
 * Provides the shared state and checks for a change-password screen, leaving the request itself to
 * subclasses through submit. Two observable fields carry the old and new passwords. The input type
 * and the visibility icon move together, so bound views switch between masked and plain text.
 * validatePasswords runs its checks in a fixed order and shows a message for the first one that
 * fails.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.text.InputType;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.util.AppUtils;

public abstract class PasswordViewModel  extends BaseViewModel{
    public ObservableInt inputType;
    public ObservableField<String> oldPassword = new ObservableField();
    public ObservableField<String> newPassword = new ObservableField();
    public BaseRequest request;
    public String title;
    public ObservableInt passwordVisibilityIcon;
    /**
     * These bounds must be set before validating. If both are left at 0, every non-empty new
     * password fails the length check.
     */
    public int minLength;
    public int maxLength;

    public  PasswordViewModel(){
        inputType = new ObservableInt(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordVisibilityIcon = new ObservableInt(R.string.iconf_pass_cannot_see);
        title = TicketApplication.getStr(R.string.change_password);
    }

    public void togglePasswordVisibility(){
        // Flips the icon between the can-see and cannot-see states. The screen starts in the
        // cannot-see state.
        passwordVisibilityIcon.set(passwordVisibilityIcon.get() == R.string.iconf_pass_can_see ? R.string.iconf_pass_cannot_see : R.string.iconf_pass_can_see);
        // The input type is derived from the new icon, so the two cannot drift apart. The can-see
        // icon gives plain text, and any other icon gives masked password input.
        inputType.set(passwordVisibilityIcon.get() == R.string.iconf_pass_can_see ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    }
    public boolean validatePasswords() {
        AppUtils instance = AppUtils.getInstance();
        // Checks run in this order: old password present, new password present, alphanumeric, not
        // straight digits, then length. Only the first failure is reported.
        if (TextUtils.isEmpty(oldPassword.get())) {
            instance.showToastRes(R.string.old_password_not_null);
            return false;
        }
        if (TextUtils.isEmpty(newPassword.get())) {
            instance.showToastRes(R.string.new_password_not_null    );
            return false;
        }

        if (!instance.isAlphaNumeric(newPassword.get())) {
            instance.showToastRes(R.string.password_type_fail);
            return false;
        }

        if (AppUtils.getInstance().isStraightDigits(newPassword.get())){
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.pass_is_simple));
            return false;
        }

        // 新密码长度验证
        int length = newPassword.get().length();
        if (length < minLength || length > maxLength) {
            // Example: with min 6 and max 16 the message reads 6~16, while min and max both 8
            // gives just 8.
            String desc =
                    maxLength == minLength ? String.valueOf(minLength) : minLength + "~" + maxLength;
            instance.showMessage(
                    TicketBaseApplication.getStr(R.string.password_length_fail_format, desc));
            return false;
        }
        return true;
    }

    /**
     * Called by subclasses to send the change. It is expected to use request once
     * validatePasswords returns true.
     */
    public abstract void submit();
}
