/*
 * Drives a single-choice picker. The options, the preselected index and a flag arrive as
 * SelectItemIntent data, from the saved Bundle when there is one, else from the launching intent.
 * Each option becomes a CinemaItemVo in a bound adapter. A tap marks that item selected, changes
 * an observable so bindings refresh, and finishes the activity with the chosen index. State is
 * saved by turning the same data object, with the updated selection, back into a Bundle.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.intent.SelectItemIntentdata;
import com.quanonix.ticket.app.presenter.intent.SelectItemIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaItemVo;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class CinemaGradeTabViewModel extends BaseViewModel {
    private SelectItemIntentdata args = null;
    public static String gradeTypeFlag = "grade_type_flag";
    public static String cinemaFlag = "cinema_flag";
    public CommonHeaderContract.View header = null;
    public ObservableField<AdapterModule<CinemaItemVo>> tabs = new ObservableField<>();
    /**
     * Starts at -100, then holds the toggling token, -1 or 0. The value carries no index; only the
     * change matters.
     */
    public ObservableInt selectedIndex = new ObservableInt(-100);
    private int selectionToken = 0;
    public List<CinemaItemVo> items = null;

    public CinemaGradeTabViewModel(Bundle args, Intent intent) {
        if (args != null) {
            this.args = SelectItemIntent.extractIntentData(new Intent().putExtras(args));
        }
        // Falls back to the intent when there was no bundle or it yielded no data.
        if (this.args == null && intent != null) {
            this.args = SelectItemIntent.extractIntentData(intent);
        }
        initHeader();
        // Must run before initTabs, which writes into this adapter's item list.
        initTabAdapter();
        initTabs();
    }

    private void initHeader() {
        String title = null;
        // Looks up a string resource named flag_title_ plus the flag; for a flag of 2 the name is
        // flag_title_2. getIdentifier returns 0 when no such resource exists, which leaves the
        // title null.
        int strId = TicketApplication.getInstance().getResources().getIdentifier("flag_title_" + this.args.flag, "string", TicketApplication.getInstance().getPackageName());
        if (strId != 0) {
            title = TicketApplication.getStr(strId);
        }
        this.header = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, title);
    }

    private void initTabs() {
        CinemaItemVo tab;
        if (this.args != null && this.args.selectItemList != null) {
            this.items = new ArrayList();
            for (int index = 0; index < this.args.selectItemList.size(); index++) {
                // Only the option at selectItem starts selected; an index outside the list marks
                // none.
                if (index == this.args.selectItem) {
                    tab = new CinemaItemVo(this.args.selectItemList.get(index), true);
                } else {
                    tab = new CinemaItemVo(this.args.selectItemList.get(index), false);
                }
                this.items.add(tab);
            }
            // The adapter's items are replaced only when there is at least one option.
            if (this.items.size() > 0) {
                this.tabs.get().items.clear();
                this.tabs.get().items.addAll(this.items);
            }
        }
    }

    private void initTabAdapter() {
        AdapterModule<CinemaItemVo> adapter = new AdapterModule<>(null, BR.selectItemVo, BR.selectItem);
        adapter.setClickListeners(createClickListeners());
        this.tabs.set(adapter);
    }

    private SparseArray<OnClickListener> createClickListeners() {
        SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        clickListeners.append(BR.onSelectItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                CinemaGradeTabViewModel.this.onTabSelected(position);
            }
        });
        return clickListeners;
    }

    public void onTabSelected(int itemIndex) {
        // Stores the choice in args so onSaveInstanceState saves it, then sets the selected flag
        // on exactly one item.
        this.args.selectItem = itemIndex;
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).selected = i == itemIndex;
        }
        // flip the token so the observable value always changes and notifies
        this.selectionToken ^= -1;
        this.selectedIndex.set(this.selectionToken);
        // the chosen item goes back to the screen that opened the picker
        ObjectFactory.createActivityResultSetter().setKeyMapper(SelectItemIntent.of().setSelectItem(itemIndex)).finishWithResult(this.activity);
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        return SelectItemIntent.fromData(this.args).toBundle();
    }
}
