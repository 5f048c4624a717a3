/*
 * Backs a screen with a single-choice option list (selectType 1001) or a multi-choice list (1002
 * or 1003), chosen by the config given to loadItems. loadItems fills items from OptionLists and
 * pre-checks any item whose type appears in the pipe-separated selectParams. Row clicks change
 * checks through itemClickListener and set the changed flag. ensure either closes the activity
 * unchanged or builds a GenderRequest and sends it through the account service, finishing with
 * RESULT_OK on success. Requests are keyed by this object's hashCode, which destroy uses to
 * cancel.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.util.SparseArray;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.OptionLists;
import com.quanonix.ticket.app.presenter.intent.SelectTypeIntentdata;
import com.quanonix.ticket.app.presenter.vModel.SelectParamVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.List;

public class InterestSelectViewModel extends BaseViewModel {

    public SelectTypeIntentdata selectConfig;

    public ObservableField<String> tipText = new ObservableField<>();

    public List<SelectParamVo> items = new ObservableArrayList<>();

    public AdapterModule<SelectParamVo> listAdapter;

    private AccountService requestService;

    /**
     * Set by any in-range row click, even one that re-selects the row already checked; it decides
     * whether ensure submits.
     */
    private boolean changed = false;

    //单选 行业
    private String selectedValue;
    private String originalValue;

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(int index) {

            // A click on an empty list or with an index past its end is ignored and does not set
            // changed.
            if (items.size() > 0) {
                if (items.size() > index) {

                    changed = true;
                    switch (selectConfig.selectType) {
                        // Single choice: checks the clicked row, keeps its type for the request
                        // and unchecks every other row.
                        case 1001://行业-单选
                            items.get(index).setChecked(true);
                            selectedValue = items.get(index).getType();
                            for (int i = 0; i < items.size(); i++) {
                                if (i != index) {
                                    items.get(i).setChecked(false);
                                }
                            }
                            break;
                        case 1002://类型
                        case 1003://影片类型 多选
                            // Multi choice: flips only the clicked row. Any other selectType still
                            // marks the screen as changed but checks nothing.
                            if (items.get(index).getChecked()) {
                                items.get(index).setChecked(false);
                            } else {
                                items.get(index).setChecked(true);
                            }

                            break;
                    }
                }
            }
        }
    };

    public InterestSelectViewModel(Activity activity) {
        super(activity);
        requestService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        initAdapter();
    }

    /**
     * Must run before any click, since the listener reads selectConfig. It appends to items
     * without clearing them, and an unknown selectType leaves items empty and skips pre-checking.
     */
    public void loadItems(SelectTypeIntentdata config) {
        this.selectConfig = config;
        switch (config.selectType) {
            case 1001:
                tipText.set(TicketBaseApplication.getStr(R.string.select_industry_tips));
                items.addAll(OptionLists.getIndustryOptions());
                break;
            case 1002:
                tipText.set(TicketBaseApplication.getStr(R.string.select_interest_tips));
                items.addAll(OptionLists.getInterestOptions());
                break;
            case 1003:
                tipText.set(TicketBaseApplication.getStr(R.string.select_film_interest_tips));
                items.addAll(OptionLists.getFilmTypeOptions());
                break;
            default:
                break;
        }

        // selectParams has the same pipe-joined shape that joinSelectedValues produces; "a|c"
        // checks the rows whose type is a or c.
        if (items.size() > 0 && !StringUtil.isNullOrEmpty(config.selectParams)) {
            for (SelectParamVo p : items) {
                List<String> list = StringUtil.splitPipeList(config.selectParams);
                if (list.contains(p.getType())) {
                    p.setChecked(true);
                }
            }
        }

        listAdapter.setData(items);
    }

    /**
     * Without a change the screen just closes, with no result set.
     */
    @Override
    public void ensure() {
        if (changed) {
            submitSelection();
        } else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void initAdapter() {
        // The item layout and variable come from the binding IDs given here. Clicks on each
        // row's box go to itemClickListener, the item binding's onItemClick variable.
        listAdapter = new AdapterModule<>(null, BR.item, BR.itemPosition);
        SparseArray<OnClickListener> clickMap = new SparseArray<>();
        clickMap.append(com.quanonix.ticket.BR.onItemClick, itemClickListener);
        listAdapter.setClickListeners(clickMap);
    }

    private void submitSelection() {
        GenderRequest request = null;
        // An unknown selectType leaves request null, so nothing is sent and the screen stays open.
        switch (selectConfig.selectType) {
            case 1001:
                // Only the vocation argument is set, so the request carries just the chosen
                // industry.
                request = new GenderRequest(null, null, null, null, selectedValue, null);
                break;
            case 1002:
                // Interests go in as the sixth constructor argument, a pipe-joined string of the
                // checked types.
                request = new GenderRequest(null, null, null, null, null, joinSelectedValues());
                break;
            case 1003:
                // Film types are set on the favoriteFilmTypes field of an otherwise empty request.
                request = new GenderRequest(null, null, null, null, null, null);
                request.favoriteFilmTypes = joinSelectedValues();
                break;
        }
        if (request != null) {
            submitRequest(request);
        }
    }

    /**
     * Joins the checked types in list order with '|', with no leading or trailing separator. Rows
     * a, b and c with a and c checked give "a|c"; with none checked the result is an empty string.
     */
    private String joinSelectedValues() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getChecked()) {
                if (sb.length() == 0) {
                    sb.append(items.get(i).getType());
                } else {
                    sb.append("|");
                    sb.append(items.get(i).getType());
                }
            }
        }
        return sb.toString();
    }

    /**
     * The loading dialog shows before the call and is dismissed on success or failure. A cache hit
     * goes to handleCache, which does nothing.
     */
    private void submitRequest(GenderRequest request) {
        requestService.updateAccountInfo(hashCode(), request, new MtopResultListener<BaseMo>() {
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity, null, false);
            }

            @Override
            public void onSuccess(BaseMo result) {
                handleSuccess(result);
            }

            @Override
            public void hitCache(boolean isSameRequest, BaseMo cacheResult) {
                handleCache(isSameRequest, cacheResult);
            }

            public void handleSuccess(BaseMo result) {
                DialogManager.getInstance().dismissLoading();
                if (activity != null) {
                    AppUtils.getInstance().showToast(activity, activity.getString(R.string.update_success));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            public void handleCache(boolean isSameRequest, BaseMo cacheResult) {

            }

            // Shows the server's error text when there is one, otherwise a generic failure
            // message; the screen stays open.
            @Override
            public void onFail(int statusCode, int errorCode, String errorDesc) {

                DialogManager.getInstance().dismissLoading();
                if (activity != null) {
                    if (!AppUtils.getInstance().isEmpty(errorDesc)) {
                        AppUtils.getInstance().showToast(activity, errorDesc);
                    } else {
                        AppUtils.getInstance().showToast(activity, activity.getString(R.string.update_fail));
                    }
                }
            }
        });
    }

    /**
     * Cancels by the same hashCode key that submitRequest passes with the request.
     */
    @Override
    public void destroy() {
        super.destroy();
        requestService.cancel(hashCode());
    }
}
