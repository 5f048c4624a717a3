/*
 * Shows a list of goods, passed in the intent extras under "goodsList", in the list view of the
 * select-option layout, with the title taken from the good_list string. The adapter is attached
 * only when the list is non-empty.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.adapter.GoodsDetailListAdapter;
import com.quanonix.ticket.binding.ActivitySelectOptionBinding;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class GoodsDetailListActivity extends TicketActivity<ActivitySelectOptionBinding> {
    private GoodsDetailListAdapter adapter;
    private List<GoodVo> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbarTitle and setupAdapter, because both write
        // through binding.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_select_option);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The list is read with getStringArrayList and cast unchecked to List<GoodVo>. With no
            // extras, goodsList stays null and no adapter is ever set.
            this.goodsList = (List<GoodVo>) (List) extras.getStringArrayList("goodsList");
        }
        setToolbarTitle();
        // A null or empty list skips the adapter, so the list view shows no rows.
        if (!AppUtils.getInstance().isEmpty(this.goodsList)) {
            setupAdapter();
        }
    }

    private void setToolbarTitle() {
        this.binding.setTitle(getString(R.string.good_list));
    }

    public void setupAdapter() {
        // The check is repeated here because the method is public, so a call made with an empty or
        // null list leaves the current adapter in place.
        if (!AppUtils.getInstance().isEmpty(this.goodsList)) {
            this.adapter = new GoodsDetailListAdapter(this, this.goodsList);
            this.binding.listView.setAdapter(this.adapter);
        }
    }
}
