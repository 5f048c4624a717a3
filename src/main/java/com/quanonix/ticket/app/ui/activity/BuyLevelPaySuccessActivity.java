/*
 * Shows the outcome of a level purchase from order parameters carried in the launching intent.
 * Those parameters and a table of status texts go into CardLevelViewModel, which is set on the
 * binding; this class itself fills the title, days and price views. Both the title-bar back action
 * and the system back key close it with RESULT_OK.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.CardLevelOrderParams;
import com.quanonix.ticket.app.presenter.intent.CardLevelOrderParams;
import com.quanonix.ticket.app.presenter.viewhelper.CardLevelViewModel;
import com.quanonix.ticket.binding.BuyLevelPaySuccessBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.StringUtil;

/**
 * 支付成功
 */
public class BuyLevelPaySuccessActivity extends TicketActivity<BuyLevelPaySuccessBinding> {

    /**
     * Read once from the intent in onCreate; bindPaySuccessText reads its level name, days and
     * price.
     */
    CardLevelOrderParams payResult;

    CardLevelViewModel viewModel;

    Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Parsed before the view model is built, since the model receives it in its constructor.
        payResult = CardLevelOrderParams.fromIntent(getIntent());

        viewModel = new CardLevelViewModel(payResult, buildStatusMessages());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_level_pay_success);

        super.onCreate(savedInstanceState);

        bindPaySuccessText();
        binding.setViewModel(viewModel);
    }

    public void bindPaySuccessText() {
        binding.setStatusText(getString(R.string.status_pay_success));
        binding.titleView.setText(payResult.levelName);

        // price is in fen, 1/100 yuan. If it is not an integer, parseInt throws and the
        // exception is caught: the money view keeps its text, and the days text already set stays.
        try {
            // Empty or missing days leave the days view untouched; otherwise the count is followed
            // by the day unit text, e.g. "30" plus that unit.
            if (!StringUtil.isNullOrEmpty(payResult.days)) {
                binding.daysView.setText(payResult.days + TicketBaseApplication.getStr(R.string.day));
            }

            if (!StringUtil.isNullOrEmpty(payResult.price)) {
                binding.moneyView.setText(TicketApplication.getStr(R.string.money) + StringUtil.formatFenAsYuan(Integer.parseInt(payResult.price)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View.OnClickListener getClickBack() {
        // Handed to the base class for the title back; it finishes with RESULT_OK just like
        // onBackPressed.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);

                finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen sets the result and closes itself.
        setResult(Activity.RESULT_OK);

        finish();
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    /**
     * Maps int keys to display strings for the view model; keys 129 and 133 share the same loading
     * text. append is called with keys out of order, and SparseArray then falls back to a sorted
     * insert, so lookups by key still work.
     */
    public SparseArray<String> buildStatusMessages() {
        SparseArray<String> messageTitles = new SparseArray<String>();

        messageTitles.append(129, TicketApplication.getStr(R.string.confirm_order_loading));
        messageTitles.append(130, TicketApplication.getStr(R.string.get_buy_level_order_detail_fail));

        messageTitles.append(133, TicketApplication.getStr(R.string.confirm_order_loading));
        messageTitles.append(134, TicketApplication.getStr(R.string.refresh_account_extand_fail));

        messageTitles.append(131, TicketApplication.getStr(R.string.retry));
        messageTitles.append(132, TicketApplication.getStr(R.string.cancel));

        messageTitles.append(135, TicketApplication.getStr(R.string.iconf_wancheng));
        messageTitles.append(136, TicketApplication.getStr(R.string.iconf_shibai));

        messageTitles.append(137, TicketApplication.getStr(R.string.buy_level_pay_success));
        messageTitles.append(138, TicketApplication.getStr(R.string.buy_level_success));
        messageTitles.append(139, TicketApplication.getStr(R.string.buy_level_fail));

        return messageTitles;
    }
}
