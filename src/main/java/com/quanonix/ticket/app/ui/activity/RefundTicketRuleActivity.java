package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.binding.TextContentBaseBinding;

/**
 * A cinema's ticket refund rule ("refundTicketRule") under the back header; without a rule it says
 * that refunds are not supported, as the cinema detail does.
 */
public class RefundTicketRuleActivity extends TicketActivity<TextContentBaseBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_ticket);
        super.onCreate(savedInstanceState);
        binding.setContent(getString(R.string.refund_ticket_rule_title));
        binding.setSkin(skin);
        String rule = getIntent().getStringExtra("refundTicketRule");
        binding.tvContent.setText(TextUtils.isEmpty(rule) ? getString(R.string.not_support_refund) : rule);
    }
}
