/*
 * Backs an invoice form. setInvoiceInfo pre-fills the observable fields from a saved InvoiceInfo,
 * and setHandleMethod and setAccountType update the tip text and the code-input hint as choices
 * change. submitInvoice validates the fields for the chosen method, builds a new InvoiceInfo
 * together with a one-line summary, and returns both to the calling activity as its result.
 * handleMethod is compared against "", GIFT_INVOICE, PERSONAL_INVOICE and COMPANY_INVOICE, and
 * accountType against MOBILE and MOICA, which only the personal method uses. invoiceInfo is shared
 * state: setAccountType reads saved codes from it, and submitInvoice replaces it.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableField;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.util.ValidateUtil;

public class InvoiceViewModel extends BaseViewModel {
    /**
     * The initial "" matches the no-information case, which is why invoiceTips starts with the
     * no-information tip.
     */
    public ObservableField<String> handleMethod = new ObservableField<>("");
    public ObservableField<String> loveCode = new ObservableField<>();
    public ObservableField<String> uniformNumber = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Defaults to MOBILE, matching the mobile bar-code hint that codeHint starts with.
     */
    public ObservableField<String> accountType = new ObservableField<>("MOBILE");
    public ObservableField<String> codeInput = new ObservableField<>();
    public ObservableField<String> codeHint = new ObservableField<>(TicketBaseApplication.getStr(R.string.mobile_phone_bar_code_input_hint));
    public ObservableField<String> invoiceTips = new ObservableField<>(TicketBaseApplication.getStr(R.string.no_information_invoice_tips));
    /**
     * Holds the saved info passed in, or the object built by the last submit, and is the source
     * setAccountType uses to restore a code.
     */
    public InvoiceInfo invoiceInfo;

    public InvoiceViewModel(Activity activity) {
        super(activity);
    }

    public void setInvoiceInfo(InvoiceInfo info) {
        // A null argument leaves every field at its current value.
        if (info == null) {
            return;
        }
        // Stored before setAccountType runs, so that call can copy the saved mobile code or
        // certificate into codeInput.
        this.invoiceInfo = info;
        if (!StringUtil.isNullOrEmpty(info.getHandleMethod())) {
            setHandleMethod(info.getHandleMethod());
        }
        // Called even when the type is empty, because setAccountType ignores null or empty values
        // itself.
        setAccountType(info.getAccountType());
        if (!StringUtil.isNullOrEmpty(info.getLoveCode())) {
            this.loveCode.set(info.getLoveCode());
        }
        if (!StringUtil.isNullOrEmpty(info.getUniformNumber())) {
            this.uniformNumber.set(info.getUniformNumber());
        }
        if (!StringUtil.isNullOrEmpty(info.getTitle())) {
            this.title.set(info.getTitle());
        }
    }

    public void setHandleMethod(String method) {
        this.handleMethod.set(method);
        // The value 65535 marks "no match". The first switch compares the string's hash code
        // against the hash codes of the literals and then confirms with equals, giving an index
        // from 0 to 3. An unknown method keeps 65535 and reaches the default branch, which leaves
        // invoiceTips unchanged; a null method cannot be passed, because hashCode is called on it.
        char c = 65535;
        switch (method.hashCode()) {
            case 0:
                if (method.equals("")) {
                    c = 0;
                    break;
                }
                break;
            case 909551358:
                if (method.equals("GIFT_INVOICE")) {
                    c = 1;
                    break;
                }
                break;
            case 1362661675:
                if (method.equals("COMPANY_INVOICE")) {
                    c = 3;
                    break;
                }
                break;
            case 1474776078:
                if (method.equals("PERSONAL_INVOICE")) {
                    c = 2;
                    break;
                }
                break;
        }
        // For example, "COMPANY_INVOICE" gives c = 3 and shows the company tip, while "" gives c =
        // 0 and shows the no-information tip.
        switch (c) {
            case 0:
                this.invoiceTips.set(TicketBaseApplication.getStr(R.string.no_information_invoice_tips));
                return;
            case 1:
                this.invoiceTips.set(TicketBaseApplication.getStr(R.string.love_code_invoice_tips));
                return;
            case 2:
                this.invoiceTips.set(TicketBaseApplication.getStr(R.string.individual_households_tips));
                return;
            case 3:
                this.invoiceTips.set(TicketBaseApplication.getStr(R.string.company_households_tips));
                return;
            default:
                return;
        }
    }

    public void setAccountType(String type) {
        // An empty type returns before the field is written, so accountType keeps its previous
        // value.
        if (StringUtil.isNullOrEmpty(type)) {
            return;
        }
        this.accountType.set(type);
        char c = 65535;
        switch (type.hashCode()) {
            case -2015525726:
                if (type.equals("MOBILE")) {
                    c = 0;
                    break;
                }
                break;
            case 73536901:
                if (type.equals("MOICA")) {
                    c = 1;
                    break;
                }
                break;
        }
        // MOBILE maps to 0 and MOICA to 1. Each case swaps the hint and copies the saved code of
        // that type when one exists; otherwise codeInput keeps whatever it already held.
        switch (c) {
            case 0:
                this.codeHint.set(TicketBaseApplication.getStr(R.string.mobile_phone_bar_code_input_hint));
                if (this.invoiceInfo != null && !StringUtil.isNullOrEmpty(this.invoiceInfo.getMobileCode())) {
                    this.codeInput.set(this.invoiceInfo.getMobileCode());
                    return;
                }
                return;
            case 1:
                this.codeHint.set(TicketBaseApplication.getStr(R.string.person_certificate_input_hint));
                if (this.invoiceInfo != null && !StringUtil.isNullOrEmpty(this.invoiceInfo.getMoica())) {
                    this.codeInput.set(this.invoiceInfo.getMoica());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void submitInvoice() {
        // Without an activity nothing is built or returned.
        if (this.activity != null) {
            Intent intent = new Intent();
            // A fresh object means fields from another method never carry over. It replaces
            // invoiceInfo before validation, so a submit that stops at a toast still leaves this
            // partly filled object in the field.
            this.invoiceInfo = new InvoiceInfo();
            this.invoiceInfo.setHandleMethod(this.handleMethod.get());
            StringBuilder sb = new StringBuilder();
            char c = 65535;
            // The same hash-then-equals mapping as in setHandleMethod, so the index values line up
            // with those cases.
            switch (this.handleMethod.get().hashCode()) {
                case 0:
                    if (this.handleMethod.get().equals("")) {
                        c = 0;
                        break;
                    }
                    break;
                case 909551358:
                    if (this.handleMethod.get().equals("GIFT_INVOICE")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1362661675:
                    if (this.handleMethod.get().equals("COMPANY_INVOICE")) {
                        c = 3;
                        break;
                    }
                    break;
                case 1474776078:
                    if (this.handleMethod.get().equals("PERSONAL_INVOICE")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            // Each branch either adds its part to the summary and breaks to the result step, or
            // shows a hint toast and returns without setting a result.
            switch (c) {
                case 0:
                    sb.append(TicketBaseApplication.getStr(R.string.no_information_invoice));
                    break;
                case 1:
                    String code = this.loveCode.get();
                    // The love code is trimmed before validation and before storage; for a valid
                    // code the summary becomes the donated label, a dash and the code.
                    if (!StringUtil.isNullOrEmpty(code) && ValidateUtil.isLoveCode(code.trim())) {
                        this.invoiceInfo.setLoveCode(code.trim());
                        sb.append(TicketBaseApplication.getStr(R.string.donated));
                        sb.append("-" + this.invoiceInfo.getLoveCode());
                        break;
                    } else {
                        AppUtils.getInstance().showToast(this.activity, TicketBaseApplication.getStr(R.string.love_code_input_tips));
                        return;
                    }
                case 2:
                    sb.append(TicketBaseApplication.getStr(R.string.personal));
                    // The account type is recorded before the code is checked, and the branch
                    // taken depends on it: MOBILE validates a mobile bar code, and any other value
                    // validates a certificate code.
                    this.invoiceInfo.setAccountType(this.accountType.get());
                    if ("MOBILE".equals(this.accountType.get())) {
                        String mobileCode = this.codeInput.get();
                        if (!StringUtil.isNullOrEmpty(mobileCode) && ValidateUtil.isMobile(mobileCode.trim())) {
                            this.invoiceInfo.setMobileCode(mobileCode.trim());
                            sb.append("-" + TicketBaseApplication.getStr(R.string.mobile_phone_bar_code));
                            // A valid mobile code yields a summary of the personal label, a dash,
                            // the bar-code label and the code in parentheses.
                            sb.append("(" + this.invoiceInfo.getMobileCode() + ")");
                            break;
                        } else {
                            AppUtils.getInstance().showToast(this.activity, TicketBaseApplication.getStr(R.string.mobile_phone_bar_code_input_tips));
                            return;
                        }
                    } else {
                        String moica = this.codeInput.get();
                        if (!StringUtil.isNullOrEmpty(moica) && ValidateUtil.isMoicaCode(moica.trim())) {
                            this.invoiceInfo.setMoica(moica.trim());
                            sb.append("-" + TicketBaseApplication.getStr(R.string.person_certificate));
                            sb.append("(" + this.invoiceInfo.getMoica() + ")");
                            break;
                        } else {
                            AppUtils.getInstance().showToast(this.activity, TicketBaseApplication.getStr(R.string.person_certificate_input_tips));
                            return;
                        }
                    }
                // The uniform number must pass ValidateUtil.isUniformNumber before the title is
                // checked, and the title only needs to be non-empty. The summary joins the company
                // label, the number and the title with dashes.
                case 3:
                    String number = this.uniformNumber.get();
                    String companyTitle = this.title.get();
                    if (!StringUtil.isNullOrEmpty(number) && ValidateUtil.isUniformNumber(number.trim())) {
                        if (!StringUtil.isNullOrEmpty(companyTitle)) {
                            this.invoiceInfo.setUniformNumber(number.trim());
                            this.invoiceInfo.setTitle(companyTitle.trim());
                            sb.append(TicketBaseApplication.getStr(R.string.company));
                            sb.append("-" + this.invoiceInfo.getUniformNumber());
                            sb.append("-" + this.invoiceInfo.getTitle());
                            break;
                        } else {
                            AppUtils.getInstance().showToast(this.activity, TicketBaseApplication.getStr(R.string.uniform_coding_top_input_hint));
                            return;
                        }
                    } else {
                        AppUtils.getInstance().showToast(this.activity, TicketBaseApplication.getStr(R.string.uniform_coding_input_tips));
                        return;
                    }
            }
            // The caller reads the result under the extra keys "invoiceTips" and "invoiceInfo".
            intent.putExtra("invoiceTips", sb.toString());
            intent.putExtra("invoiceInfo", this.invoiceInfo);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    @Override
    public void clickBack() {
        // Finishing without calling setResult gives the caller no invoice data.
        super.clickBack();
        if (this.activity != null) {
            this.activity.finish();
        }
    }
}
