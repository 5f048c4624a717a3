/*
 * Lets the user pick one privilege for an order and return it, or go bind a member card. The
 * constructor reads the privilege arguments from the activity's intent and builds the adapter from
 * their list, so each row's selected flag lives on the same objects later returned by
 * submitPrivileges. Selecting a row marks only that row; a successful card bind sends back a
 * refresh result instead.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.params.intent.PrivilegeArgs;
import com.quanonix.ticket.app.presenter.params.result.PaymentRequestBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;

public class SelectPrivilegeViewModel extends BaseViewModel {
    /**
     * The request code of the card binding that ensure starts and onActivityResult reads.
     */
    static final int REQUEST_CODE_BIND_CARD = 1024;
    public ObservableField<String> headerText = new ObservableField();
    public TitleBarVo titleBar;
    public ObservableInt selectedIndex = new ObservableInt(-100);
    /**
     * One entry, mapping PrivilegeVo's class name to its row layout.
     */
    public HashMap<String, Integer> viewTypeMap;
    public AdapterModule<PrivilegeVo> privilegeAdapter;
    public ObservableBoolean memberCardBindable;
    public LoadingStateViewModel placeholder;
    OnClickListener itemClickListener;
    PrivilegeArgs privilegeData;
    CinemaVo cinema;

    /**
     * Calls attach instead of passing the activity to super; the listener and privilegeData must
     * be set before initAdapter uses them, and memberCardBindable before initTitleBar.
     */
    public SelectPrivilegeViewModel(Activity activity) {
        this.memberCardBindable = new ObservableBoolean(AppGlobals.flavorConfig.memberCardbindable());
        this.itemClickListener = new OnClickListener() {
            @Override
            public void onClick(int index) {
                SelectPrivilegeViewModel.this.selectPrivilege(index);
            }
        };
        this.attach(activity);
        this.privilegeData = OrderParamsFactory.parse(activity.getIntent());
        this.cinema = AppCache.getCinemaVo();
        this.viewTypeMap = new HashMap(1);
        this.viewTypeMap.put(PrivilegeVo.class.getName(), R.layout.recycle_item_yun_privilege);
        this.initAdapter();
        this.initTitleBar();
        this.placeholder = new LoadingStateViewModel();
        // The button is hidden only for two or more privileges; a null list or a shorter one gets
        // the no-privilege text and empty icon, and the button is then forced visible.
        if (this.privilegeData.info.getPrivileges() != null && this.privilegeData.info.getPrivileges().size() > 1) {
            this.placeholder.setShowButton(false);
        } else {
            ViewStateApplier.applyState(this.placeholder, TicketBaseApplication.getStr(R.string.no_privilege_currently), false, true, R.mipmap.empty_coupon);
            this.placeholder.setShowButton(true);
        }

    }

    private void initTitleBar() {
        String title = TicketApplication.getStr(R.string.select_privilege);
        // The bind button text is null when card binding is off for this flavor.
        String bindButton = this.memberCardBindable.get() ? TicketApplication.getStr(R.string.bind_now) : null;
        String back = TicketApplication.getStr(R.string.iconf_xiangzuojiantou);
        this.titleBar = new TitleBarVo(View.VISIBLE, back, View.VISIBLE, bindButton, title);
    }

    private void initAdapter() {
        ObservableArrayList privileges = new ObservableArrayList();
        // A null privilege list leaves the adapter empty. The items are the same PrivilegeVo objects
        // held in privilegeData.info.
        if (this.privilegeData.info.getPrivileges() != null) {
            privileges.addAll(this.privilegeData.info.getPrivileges());
        }
        SparseArray<OnClickListener> clickListeners = new SparseArray();
        // Every row shares one listener, bound under the onclick binding id.
        clickListeners.append(BR.onclick, this.itemClickListener);
        this.privilegeAdapter = new AdapterModule(privileges, BR.item, BR.position);
        this.privilegeAdapter.setOnClickListeners(clickListeners);
        this.privilegeAdapter.enabled = false;
    }

    public void ensure() {
        ObjectFactory.newBindCardNavigator().startForResult(this.activity, REQUEST_CODE_BIND_CARD);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful bind with this request code acts; it hands back a result built with
        // setNeedRefresh(true) and closes the screen. Other codes and cancels are ignored.
        if (requestCode == REQUEST_CODE_BIND_CARD && resultCode == Activity.RESULT_OK) {
            ActivityResultSetter.create().setKeyMapper(PaymentRequestBuilder.create().setNeedRefresh(true)).finishWithResult(this.activity);
            this.activity.finish();
        }

    }

    public void submitPrivileges() {
        // Returns the whole privilege info, including the selected flags set on its items by
        // selectPrivilege.
        ActivityResultSetter.create().setKeyMapper(PaymentRequestBuilder.create().setPrivilegeInfo(this.privilegeData.info)).finishWithResult(this.activity);
    }

    void selectPrivilege(int index) {
        // Sets selected true on the row at index and false on all others; e.g. three rows and
        // index 1 give false, true, false, and an index outside the list clears every row.
        for(int i = 0; i < this.privilegeAdapter.items.size(); ++i) {
            ((PrivilegeVo)this.privilegeAdapter.items.get(i)).selected.set(i == index);
        }

    }
}
