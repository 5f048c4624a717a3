/*
 * Member-card list screen opened by router path. The MemberCardListViewModel is created and
 * attached before the layout and super.onCreate, so getVm() is non-null during the base setup. The
 * row layout then comes from the view model, and a CodesPageAdapter is handed to it. List clicks
 * are forwarded to onCardSelected with a short debounce.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardListViewModel;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.binding.ActivityMemberCardListBinding;

@Route(path = "/yunzhi/mallCardList")
public class MemberCardListActivity extends TicketActivity<ActivityMemberCardListBinding> {
    private MemberCardListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModel = new MemberCardListViewModel(savedInstanceState, getIntent());
        viewModel.attachActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_list);
        super.onCreate(savedInstanceState);
        binding.setItemLayout(viewModel.getLayoutRes());
        initAdapter();
        initItemClickListener();
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }


    private void initAdapter() {
        // The adapter is passed to the view model rather than set on the list here.
        CodesPageAdapter adapter = new CodesPageAdapter(this, null);
        this.viewModel.setCodesAdapter(adapter);
    }

    private void initItemClickListener() {
        binding.listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, final View view,
                            int i, long id) {
                        // The click tag marks a row view as busy, so repeated taps on it within
                        // 500 ms are ignored. For example, taps at 0 ms and 300 ms call
                        // onCardSelected once, and a tap at 600 ms calls it again.
                        if (view.getTag(R.id.click_tag) == null) {
                            view.setTag(R.id.click_tag, "");
                            MemberCardListActivity.this.viewModel.onCardSelected(i);
                            // Clears the busy mark after 500 ms so this row view accepts clicks
                            // again.
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setTag(R.id.click_tag, null);
                                }
                            }, 500);
                        }
                    }
                });
    }


    /**
     * Adds a full-width footer under the list, once: the list reloads on each resume.
     */
    public void addNothingMoreFooter() {
        LinearLayout footerLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.item_nothing_more, null);
        // Inflating with a null parent drops the root's layout attributes, so full-width,
        // wrap-height params are set explicitly.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayout.setLayoutParams(lp);
        // A fresh footer is inflated on every call, even when this check then discards it.
        if (binding.listView != null && binding.listView.getFooterViewsCount() == 0) {
            binding.listView.addFooterView(footerLayout);
        }
    }
}
