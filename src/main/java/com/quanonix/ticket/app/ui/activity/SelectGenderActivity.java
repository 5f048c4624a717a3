/*
 * Lets the user pick one of two gender labels and saves the choice through
 * AccountService.modifyUserInfo. Tapping a row marks it, turns the label into the code "0" or "1"
 * and sends the request under a loading dialog. On success the activity finishes with RESULT_OK
 * and the chosen label under "selectItem". On failure it stays open and shows the returned
 * message. The activity's hashCode tags the request so that onDestroy can cancel it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.ui.adapter.SelectOptionAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.binding.ActivitySelectOptionBinding;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectGenderActivity extends TicketActivity<ActivitySelectOptionBinding> {

    /**
     * Looked up in onCreate from ShawshankServiceManager by the service and API class names.
     */
    private AccountService genderService;
    private SelectOptionAdapter optionAdapter;
    /**
     * Labels in display order; a row's position indexes straight into this list.
     */
    private List<String> options = new ArrayList<>();
    /**
     * Label of the last tapped row, read back in finishWithResult when the save succeeds.
     */
    private String selectedOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and binding must exist before ButterKnife.bind, which looks up
        // listview_options to attach the row click handler.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_option);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        genderService = (AccountService) ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        setTitleText();
        initOptions();
    }

    private void initOptions() {
        options.add(getString(R.string.gender_0));
        options.add(getString(R.string.gender_1));
        if (AppUtils.getInstance().isEmpty(options)) {
            return;
        }
        optionAdapter = new SelectOptionAdapter(this, options, -1);
        binding.optionList.setAdapter(optionAdapter);
    }

    /**
     * Only the gender_1 label maps to "1". Every other value, including null, maps to "0", the
     * codes that AccountVo resolves back to gender_0 and gender_1.
     */
    private String toGenderCode(String selectedOption) {
        if (getString(R.string.gender_1).equals(selectedOption)) {
            return "1";
        }

        return "0";
    }

    private void submitGender(String selectedOption) {
        // Only the third argument carries the gender code; every other field is null.
        GenderRequest request = new GenderRequest(null, null, selectedOption, null, null, null);
        // hashCode() tags this request; onDestroy cancels by the same value.
        genderService.modifyUserInfo(hashCode(), request, new MtopResultListener() {
            @Override
            public void hitCache(boolean isOnlyCache, Object shouldBeInCache) {
                // Cached data goes to onCacheHit, which ignores it, so only onSuccess closes the
                // screen.
                onCacheHit(isOnlyCache, (BaseMo)shouldBeInCache);
            }

            @Override
            public void onSuccess(Object outOfDate) {
                onSaveSuccess((BaseMo)outOfDate);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(SelectGenderActivity.this, null, false);
            }

            public void onSaveSuccess(BaseMo data) {
                DialogManager.getInstance().dismissLoading();
                finishWithResult();
            }

            @Override
            public void onFail(int failType, int walletErrCode, String cause) {
                DialogManager.getInstance().dismissLoading();
                if (!AppUtils.getInstance().isEmpty(cause)) {
                    AppUtils.getInstance().showToast(SelectGenderActivity.this, cause);
                }
            }

            public void onCacheHit(boolean isOnlyCache, BaseMo dataFromCache) {

            }
        });
    }

    private void setTitleText() {
        binding.setTitle(getString(R.string.select_gender));
    }

    /**
     * Runs for each row click. It shows that row's ln_icon, stores the label and sends its code;
     * tapping position 1, for example, stores the gender_1 label and sends "1".
     */
    @OnItemClick(R.id.listview_options)
    public void onOptionItemSelected(AdapterView<?> parent, View view, int position,
                                     long id) {
        view.findViewById(R.id.ln_icon).setVisibility(View.VISIBLE);
        selectedOption = options.get(position);
        submitGender(toGenderCode(selectedOption));
    }

    /**
     * Returns the label, not the numeric code, to the caller.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("selectItem", selectedOption);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity's hashCode.
        genderService.cancel(hashCode());
    }
}
