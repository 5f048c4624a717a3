/*
 * Lists region entries from a string-array resource, marks the one cached in AppCache as selected
 * and returns the tapped entry to the caller. onCreate runs title, loading and adapter setup in
 * that order because setupAdapter needs regions and selectedIndex from loadRegions. A tap caches
 * the choice, puts it in the result intent as "ChooseCountryZone" and finishes.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.ui.adapter.SelectOptionAdapter;
import com.quanonix.ticket.binding.ActivitySelectOptionBinding;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class SelectCountryZoneActivity extends TicketActivity<ActivitySelectOptionBinding> {

    private List<String> regions;
    private SelectOptionAdapter adapter;
    /**
     * Stays -1 when nothing is cached or the cached value is not in the list.
     */
    private int selectedIndex = -1;
    private String selectedRegion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_option);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        loadRegions();
        setupAdapter();
    }

    @OnItemClick(R.id.listview_options)
    public void onOptionItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row's icon view is optional; it is shown only when the row layout has it.
        View lnIcon = view.findViewById(R.id.ln_icon);
        if (lnIcon != null)
            lnIcon.setVisibility(View.VISIBLE);
        String region = regions.get(position);
        Intent intent = new Intent();
        intent.putExtra("ChooseCountryZone", region);
        // Caching the pick makes it the preselected entry next time this screen opens.
        AppCache.setRegisterCountryZone(regions.get(position));//缓存注册国家区号
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initTitle() {
        binding.setTitle(getString(R.string.select_region));
    }

    private void loadRegions() {
        //注册界面 选择国家区号的缓存
        selectedRegion = AppCache.getRegisterCountryZone();
        String[] regionNames = getResources().getStringArray(R.array.register_region);
        // On an empty array regions stays null and setupAdapter returns without an adapter.
        if (AppUtils.getInstance().isEmpty(regionNames))
            return;
        regions = Arrays.asList(regionNames);
        if (!AppUtils.getInstance().isEmpty(selectedRegion)) {
            // The first equal entry wins: entries A, B, C with B cached give selectedIndex 1.
            for (int i = 0; i < regions.size(); i++) {
                if (selectedRegion.equals(regions.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    public void setupAdapter() {
        if (AppUtils.getInstance().isEmpty(regions))
            return;
        adapter = new SelectOptionAdapter(this, regions, selectedIndex);
        binding.optionsListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
