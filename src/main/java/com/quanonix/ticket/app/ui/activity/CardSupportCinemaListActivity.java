/*
 * Shows the cinemas a card can be used at as a plain two-line list. onCreate binds the ListView,
 * creates a SupportCinemaListPresenter, attaches this activity as its view and hands it the
 * launching intent. Cinemas come back through displayCinemas, which turns each CinemaVo into a
 * name/address row. The contract's other view callbacks do nothing, and the presenter is detached
 * in onDestroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.contract.ACardSupportCinemaListContract;
import com.quanonix.ticket.app.presenter.confirmorder.SupportCinemaListPresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.binding.CardSupportCinemaListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardSupportCinemaListActivity extends TicketActivity<CardSupportCinemaListBinding> implements ACardSupportCinemaListContract.View {

    @BindView(R.id.lv_cinemas)
    ListView lvCinemas;

    ACardSupportCinemaListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_support_cinema_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        binding.setTitle(getString(R.string.card_support_cinemas));
        presenter = new SupportCinemaListPresenter();
        // attachView comes before loadSupportCinemas, so the presenter already holds this view
        // when loading starts.
        presenter.attachView(this);
        presenter.loadSupportCinemas(getIntent());
    }

    @Override
    public void loadData(boolean loadMore) {
    }

    @Override
    public void showLoading(boolean loadMore) {
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showError(Throwable e, boolean loadMore) {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void displayCinemas(List<CinemaVo> cinemas) {
        // Each call replaces the previous adapter; the keys "name" and "addr" must match those
        // written by buildCinemaItems, and their order pairs them with tv_title and tv_content.
        lvCinemas.setAdapter(new SimpleAdapter(this, buildCinemaItems(cinemas),
                R.layout.general_simple_2line_item, new String[]{"name", "addr"},
                new int[]{R.id.tv_title, R.id.tv_content}));
    }

    /**
     * Builds one map per cinema, in list order: two cinemas give two rows, each with a "name" and
     * an "addr" entry. An empty list gives an empty ListView, while a null list fails at
     * cinemas.size().
     */
    List<Map<String, String>> buildCinemaItems(List<CinemaVo> cinemas) {
        List<Map<String, String>> items = new ArrayList<>(cinemas.size());
        for (CinemaVo vo : cinemas) {
            Map<String, String> item = new HashMap<>();
            item.put("name", vo.getName());
            item.put("addr", vo.getAddress());
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }
}
