package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.adapter.CinemaListWithDistrictAdapter;
import com.quanonix.ticket.app.ui.listener.ICinemaListAdapterCallBackEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the cinemas of the list that opened it ("cinemaVoList") by name or address as the user
 * types. A cinema opens its show times (SelectFilmShowActivity with "selectCinema"), as a tap in
 * the cinema list does.
 */
public class SearchCinemaActivity extends TicketActivity<ViewDataBinding> implements ICinemaListAdapterCallBackEx {

    private final List<CinemaVo> allCinemas = new ArrayList<>();
    private final List<CinemaVo> shown = new ArrayList<>();
    private CinemaListWithDistrictAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_cinema);
        super.onCreate(savedInstanceState);
        List<CinemaVo> cinemas = (List<CinemaVo>) getIntent().getSerializableExtra("cinemaVoList");
        if (cinemas != null) {
            allCinemas.addAll(cinemas);
        }
        adapter = new CinemaListWithDistrictAdapter(this, shown, this);
        ListView list = findViewById(R.id.lv_search_cinema);
        list.setAdapter(adapter);
        // as the cinema lists do, a search that finds nothing says so
        list.setEmptyView(findViewById(R.id.tv_search_cinema_empty));
        EditText search = findViewById(R.id.et_search_cinema);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        filter("");
    }

    /** Shows the cinemas whose name or address holds the key; an empty key shows them all. */
    void filter(String key) {
        shown.clear();
        for (CinemaVo cinema : allCinemas) {
            if (key.isEmpty() || contains(cinema.getName(), key) || contains(cinema.getAddress(), key)) {
                shown.add(cinema);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    @Override
    public void onClickCinema(int position) {
        // The schedule and the pages after it (goods, order) read the chosen cinema from AppCache.
        AppCache.setCinemaVo(shown.get(position));
        startActivity(new Intent(this, SelectFilmShowActivity.class).putExtra("selectCinema", shown.get(position)));
    }

    @Override
    public void onClickGoods(int position) {
        onClickCinema(position);
    }
}
