/*
 * Drives a membership card level purchase screen. It fetches the levels on sale with their price
 * options and lets the user pick a level and a validity period. It then requires the purchase
 * notice to be read before showing a pay tool dialog that submits the order. buildLevels turns the
 * server reply into CardLevelVo entries, each holding its price items sorted by days, and
 * selectLevel copies the chosen level's items into validTimes, which backs the second list. The
 * selected* fields are filled by selectLevel and the validity click listener and read later by
 * showPayToolDialog and submitOrder. Requests are tagged with this object's hash code and
 * cancelled in destroy.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.event.model.ActivityResultEvent;
import com.quanonix.mvvm.adapter.BaseListViewAdapter;
import com.quanonix.mvvm.adapter.BindingListAdapter;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.intent.CardLevelOrderParams;
import com.quanonix.ticket.app.presenter.vModel.CardLevelVo;
import com.quanonix.ticket.app.presenter.vModel.ItemPriceModel;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.PayToolAndFavCallBack;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.model.CardLevelForSaleInfo;
import com.quanonix.ticket.biz.model.CardLevelGoodsMo;
import com.quanonix.ticket.biz.model.CardLevelRightsInfo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.PayRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayLevelViewModel extends BaseViewModel {
    private static final String TAG = "s";
    /**
     * Shows the currency string followed by 0 until selectLevel or a validity tap sets a price
     * text.
     */
    public ObservableField<String> totalPrice = new ObservableField<>(TicketApplication.getStr(R.string.money) + "0");
    public ObservableField<String> selectedLevelName = new ObservableField<>();
    public ObservableBoolean purchaseNoticeRead = new ObservableBoolean(false);
    public List<CardLevelVo> levels = new ObservableArrayList<>();
    public List<ItemPriceModel> validTimes = new ObservableArrayList<>();
    /**
     * Holds getPrice() of the chosen price item; it feeds the dialog's price line and the
     * PayRequestMo, and stays "0" until a period is chosen.
     */
    public String selectedGoodsCode = "0";
    public ObservableField<ActivityResultEvent> activityResult = new ObservableField<>();
    public String selectedDays;
    public int selectedGoodsId;
    public CardLevelVo selectedLevel;
    private AdapterModule<CardLevelVo> gridAdapterModule;
    private AdapterModule<ItemPriceModel> validTimeModule;
    private BaseListViewAdapter<CardLevelVo, Skin> levelAdapter;
    private BaseListViewAdapter<ItemPriceModel, Skin> validTimeAdapter;
    /**
     * Index of the level whose number equals the user's current level, set in buildLevels; it
     * stays 0 if no level matches.
     */
    private int currentLevelIndex = 0;
    /**
     * HTML text taken from warningInfo, shown as plain text by showPurchaseNotice.
     */
    private String purchaseNotice = "";
    private OnClickListener levelClickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            // selectLevel ignores taps on unavailable or out-of-range levels.
            selectLevel(position);
        }

    };
    private OnClickListener validTimeClickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            // These are the same item objects that validTimes holds after selectLevel, so flag
            // changes here show in the validity list.
            List<ItemPriceModel> list = selectedLevel.getPriceItems();
            // An out-of-range position leaves the price fields unchanged, but the loop below still
            // clears the flag on every item.
            if (list.size() > position) {
                list.get(position).daysVisible.set(true);
                totalPrice.set(list.get(position).getPriceText());
                selectedGoodsCode = list.get(position).getPrice();
                selectedGoodsId = list.get(position).getQuantity();
                selectedDays = list.get(position).days;
            }
            // After an in-range tap exactly one item has daysVisible set, which checkBeforePay and
            // selectLevel look for.
            for (int i = 0; i < list.size(); i++) {
                if (i != position) {
                    list.get(i).daysVisible.set(false);
                }
            }
        }
    };
    private List<PayToolVo> payTools = new ArrayList<>();
    private BindingListAdapter payToolModule;
    private AdapterModule<PayToolVo> payToolListModule;
    private SparseArray<OnClickListener> payToolClickListeners;
    private Dialog payDialog;
    /**
     * Index into payTools; it defaults to 0 and is kept between dialog openings.
     */
    private int selectedPayToolIndex;
    private PayToolAndFavCallBack payDialogCallback = new PayToolAndFavCallBack() {

        @Override
        public void onclickClose() {
        }

        @Override
        public boolean onclickEnsure() {
            // Dialogs close before the order is sent, so the submit loading dialog is not hidden
            // by this dismissal.
            dismissDialogs();
            submitOrder();
            return true;
        }
    };
    private String selectedPayToolId;
    private String orderId;
    private OrderService orderService;
    /**
     * Matched in onActivityResult against the order detail page opened from handlePayResult.
     */
    private static final int PAY_REQUEST_CODE = 200;
    private Skin skin;

    public PayLevelViewModel(Activity activity) {
        super(activity);
        orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
        // Adapters are built here, but no data is requested until loadData.
        initAdapters();
    }

    public void bindGridView(GridView gridView) {
        gridView.setAdapter(levelAdapter);
    }

    public void bindListView(ListView listView) {
        listView.setAdapter(validTimeAdapter);
    }

    /**
     * Modules are created after the adapters and then attached, so bindGridView and bindListView
     * can be called right after construction.
     */
    private void initAdapters() {
        levelAdapter = new BaseListViewAdapter<>(activity, R.layout.grid_item_select_level);
        validTimeAdapter = new BaseListViewAdapter<>(activity, R.layout.list_item_select_level_valid_time);
        initAdapterModules();
        levelAdapter.addAdapterMoudle(gridAdapterModule);
        validTimeAdapter.addAdapterMoudle(validTimeModule);
    }

    /**
     * Both modules wrap the same levels and validTimes lists that selectLevel and buildLevels
     * change, each with one click listener under onItemClick.
     */
    public void initAdapterModules() {
        gridAdapterModule = new AdapterModule<>(levels, BR.vo, BR.itemPosition);
        SparseArray<OnClickListener> listeners = new SparseArray<>();
        listeners.append(BR.onItemClick, levelClickListener);
        gridAdapterModule.setClickListeners(listeners);

        validTimeModule = new AdapterModule<>(validTimes, BR.vo, BR.itemPosition);
        SparseArray<OnClickListener> listeners2 = new SparseArray<>();
        listeners2.append(BR.onItemClick, validTimeClickListener);
        validTimeModule.setClickListeners(listeners2);
    }

    /**
     * Both requests start together. loadPayInfo sends selectedGoodsId as it is at that moment,
     * which is 0 unless a period was already chosen.
     */
    public void loadData() {
        loadLevelGoods();
        loadPayInfo();
    }

    public void toggleNotice() {
        if (purchaseNoticeRead.get()) {
            purchaseNoticeRead.set(false);
        } else {
            purchaseNoticeRead.set(true);
        }
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    /**
     * Html.fromHtml(...).toString() strips the markup. The notice counts as read as soon as the
     * dialog is shown, and again when its button is pressed.
     */
    public void showPurchaseNotice() {
        String title = TicketBaseApplication.getStr(R.string.purchase_notice);
        String content = Html.fromHtml(purchaseNotice).toString();
        String btnTxt = TicketBaseApplication.getStr(R.string.have_read_purchase_notice);
        DialogManager.getInstance().showCommonDialog2(activity, title, content, btnTxt, skin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseNoticeRead.set(true);
                DialogManager.getInstance().dismissAll();
            }
        });
        purchaseNoticeRead.set(true);
    }

    public void loadLevelGoods() {
        orderService.getLevelGoods(hashCode(), new DefaultMtopResultListener<CardLevelGoodsMo>() {

            @Override
            public void onSuccess(CardLevelGoodsMo levelGoodsMo) {
                handleLevelGoods(levelGoodsMo);
            }

            @Override
            public void onPreExecute() {
                if (activity != null) {
                    DialogManager.getInstance().showLoading(activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), false);
                }
            }

            @Override
            public void onFail(int bizCode, int errorType, String bizMessage) {
                Logger.log(TAG, "getLevelGoods-->onFail:" + "bizMessage=" + bizMessage);
                DialogManager.getInstance().dismissLoading();
            }

            // A null reply only hides the spinner. Otherwise the levels are built, the current
            // level is preselected, and the notice text is stored.
            private void handleLevelGoods(CardLevelGoodsMo levelGoodsMo) {
                if (levelGoodsMo == null) {
                    DialogManager.getInstance().dismissLoading();
                    return;
                }
                buildLevels(levelGoodsMo);
                selectLevel(currentLevelIndex);
                purchaseNotice = levelGoodsMo.warningInfo;
                DialogManager.getInstance().dismissLoading();
            }
        });
    }

    public void buildLevels(CardLevelGoodsMo levelGoodsMo) {
        if (levelGoodsMo == null) {
            return;
        }
        // Both the sale entries and the level list must be non-empty; otherwise levels is left
        // unchanged.
        if (levelGoodsMo.forSaleLevels.size() <= 0 || levelGoodsMo.levels.size() <= 0) {
            return;
        }
        for (int i = 0; i < levelGoodsMo.levels.size(); i++) {
            //建立会员卡等级的对象
            CardLevelForSaleInfo cardLevelForSaleInfo = levelGoodsMo.levels.get(i);
            CardLevelVo levelVo = new CardLevelVo();
            levelVo.setLevelId(cardLevelForSaleInfo.levelId);
            levelVo.setLevelName(cardLevelForSaleInfo.levelName);
            levelVo.setLevelNumber(cardLevelForSaleInfo.levelNumber);
            //建立价格时间对应对象，并加入到价格等级对象中
            for (CardLevelForSaleInfo priceItem : levelGoodsMo.forSaleLevels) {
                // A price entry belongs to a level when their levelId values are equal; for
                // example, sale entries with levelId 5 and 7 give level 5 only the first.
                if (priceItem.levelId == levelVo.levelId) {
                    ItemPriceModel itemPriceVo = new ItemPriceModel();
                    itemPriceVo.setDays(priceItem.validDate);
                    itemPriceVo.setPrice(priceItem.price);
                    itemPriceVo.setQuantity(priceItem.levelGoodsId);
                    levelVo.getPriceItems().add(itemPriceVo);
                }
            }
            // 按有效天数升序排序
            Collections.sort(levelVo.getPriceItems(), new Comparator<ItemPriceModel>() {
                public int compare(ItemPriceModel lhs, ItemPriceModel rhs) {
                    return compareByDays(lhs, rhs);
                }

                private int compareByDays(ItemPriceModel lhs, ItemPriceModel rhs) {
                    // Days must parse as integers or parseInt throws NumberFormatException; for
                    // example, "365", "30", "90" sort to 30, 90, 365.
                    return Integer.parseInt(lhs.days) - Integer.parseInt(rhs.days);
                }
            });
            //标记天数最多的价格项
            if (!levelVo.getPriceItems().isEmpty()) {
                // After the ascending sort the last item is the one with the most days.
                levelVo.getPriceItems().get(levelVo.getPriceItems().size() - 1).priceVisible.set(true);
            }
            StringBuilder rightsResult = new StringBuilder();
            for (int j = 0; j < levelGoodsMo.rights.size(); j++) {
                CardLevelRightsInfo rightsInfo = levelGoodsMo.rights.get(j);
                if (rightsInfo.levelId == levelVo.getLevelId()) {
                    // Each matching right is followed by a newline, so the text ends with one
                    // whenever any right matches.
                    rightsResult.append(rightsInfo.rightsDesc + "\n");
                }
            }
            levelVo.setRights(rightsResult.toString());
            //保存将得到的数据对象保存，以便绑定到页面中去
            levels.add(levelVo);
        }
        gridAdapterModule.setData(levels);
        for (int k = 0; k < levels.size(); k++) {
            CardLevelVo levelVo = levels.get(k);
            // Levels below the user's current number become unavailable. For example, with level
            // numbers 1, 2, 3 and current 2, index 0 is disabled and currentLevelIndex becomes 1.
            if (levelVo.getLevelNumber() < levelGoodsMo.currentLevelNumber) {
                levelVo.available.set(false);
            }
            if (levelVo.getLevelNumber() == levelGoodsMo.currentLevelNumber) {
                currentLevelIndex = k;
            }
        }
    }

    public void selectLevel(int position) {
        if (levels.size() > position) {
            CardLevelVo levelVo = levels.get(position);
            // Taps on unavailable levels change nothing.
            if (levelVo.available.get()) {
                selectedLevel = levels.get(position);
                selectedLevel.selected.set(true);
                for (CardLevelVo level : levels) {
                    // Every level with a different levelId is deselected.
                    if (level.levelId != selectedLevel.levelId) {
                        level.selected.set(false);
                    }
                }
                // validTimes is refilled in place, so the module keeps the same list instance.
                validTimes.clear();
                validTimes.addAll(selectedLevel.getPriceItems());
                validTimeModule.setData(validTimes);
                selectedLevelName.set(selectedLevel.getLevelName());
                // The price text, goods code, goods id and days come from the first flagged item.
                for (ItemPriceModel model : selectedLevel.getPriceItems()) {
                    if (model.daysVisible.get()) {
                        totalPrice.set(model.getPriceText());
                        selectedGoodsCode = model.getPrice();
                        selectedGoodsId = model.getQuantity();
                        selectedDays = model.days;
                        break;
                    }
                }
            }
        }
    }

    public void loadPayInfo() {
        //获取会员支付类型
        orderService.getPayInfo(hashCode(), selectedGoodsId, new DefaultMtopResultListener<PayInfoMo>() {
            @Override
            public void onSuccess(PayInfoMo payInfoMo) {
                handlePayInfo(payInfoMo);
            }

            @Override
            public void onFail(int bizCode, int errorType, String bizMessage) {

            }

            private void handlePayInfo(PayInfoMo payInfoMo) {
                if (payInfoMo != null) {
                    PayInfoVo payInfoVo = new PayInfoVo(payInfoMo);
                    //获取当前支持的支付方式
                    payTools = payInfoVo.getPayToolListVo().getListPayToolVo();
                    if (payTools != null && payTools.size() > 0) {
                        selectedPayToolId = payTools.get(0).getPayToolId();
                    }
                }
            }
        });
    }

    /**
     * The checks run in order (level, period, notice), and the first that fails shows its toast
     * and stops.
     */
    public void checkBeforePay() {
        //检查是否选择了会员卡等级
        if (selectedLevel == null) {
            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.toast_choose_level));
            return;
        }
        //检查是否选择了有效时长
        boolean hasSelected = false;
        for (ItemPriceModel model : selectedLevel.getPriceItems()) {
            if (model.daysVisible.get()) hasSelected = true;
        }
        if (!hasSelected) {
            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.toast_choose_valid_date));
            return;
        }
        //检查是否已经查看购买须知
        if (!purchaseNoticeRead.get()) {
            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.toast_read_check_purchase_notice));
        } else {
            showPayToolDialog();
        }
    }

    public void showPayToolDialog() {
        // The module is rebuilt before each dialog so that it wraps the current payTools, and the
        // tool at selectedPayToolIndex is marked.
        initPayToolAdapter();
        PayToolListVo.selectPayTool(payTools, selectedPayToolIndex);
        payDialog = DialogManager.getInstance().createPayToolFavDialog(activity, activity.getString(R.string.select_pay_tool), null, true, MemberCardHelper.getInstance().formatPrivilegeValue(selectedGoodsCode, -1, "", 403), "", "", payToolModule, payToolListModule, DialogManager.dialogHeight, payDialogCallback, -1, skin);
        // Nothing is shown if DialogManager returns no dialog.
        if (payDialog != null) {
            payDialog.show();
        }
    }

    private void initPayToolAdapter() {
        // The adapter and the listener array are created once and reused for every dialog.
        if (payToolModule == null) {
            payToolModule = new BindingListAdapter<>(R.layout.listitem_paytool_mvvm);
            payToolClickListeners = new SparseArray<>();
            payToolClickListeners.append(BR.onItemClick, new OnClickListener() {
                @Override
                public void onClick(int position) {
                    selectedPayToolIndex = position;
                    // The index and the id are kept in step, and the adapter is refreshed so the
                    // new mark shows.
                    selectedPayToolId = payTools.get(selectedPayToolIndex).getPayToolId();
                    PayToolListVo.selectPayTool(payTools, selectedPayToolIndex);
                    payToolModule.notifyDataSetChanged();
                }
            });
        }
        if (payToolListModule != null) {
            // The previous module drops its listeners before it is replaced.
            payToolListModule.setClickListeners(null);
        }
        // A new module is made each time because loadPayInfo may have replaced the payTools list.
        payToolListModule = new AdapterModule<>(payTools, BR.payToolVo, BR.position, true);
        payToolListModule.setClickListeners(payToolClickListeners);
    }

    public void submitOrder() {
        // Needs selectedLevel to be non-null; the dialog path reaches here only after
        // checkBeforePay confirmed a level.
        PayRequestMo payRequestMo = new PayRequestMo(selectedGoodsId, selectedLevel.levelId, selectedDays, selectedGoodsCode, selectedPayToolId);
        orderService.submitOrder(activity, hashCode(), payRequestMo, new DefaultMtopResultListener<BasePayMo>() {
            @Override
            public void onSuccess(BasePayMo payResultTo) {
                handlePayResult(payResultTo);
            }

            @Override
            public void onPreExecute() {
                if (activity != null) {
                    DialogManager.getInstance().showLoading(activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), false);
                }
            }

            // A created-but-unpaid order only records its id. Any other result opens the
            // level order's page with the stored orderId, which is null if no unpaid result was
            // seen before.
            private void handlePayResult(BasePayMo payResultTo) {
                if (payResultTo.orderSuccessNotPayYet) {
                    orderId = payResultTo.orderId;
                } else {
                    ObjectFactory.newCardLevelOrderDetailNavigator().params(CardLevelOrderParams.builder().goodsId(selectedGoodsId).days(selectedDays).goodsCode(selectedGoodsCode).orderId(orderId)).startForResult(activity, PAY_REQUEST_CODE);
                }
            }

            @Override
            public void onFail(int bizCode, int errorType, String bizMessage) {
                super.onFail(bizCode, errorType, bizMessage);
                DialogManager.getInstance().dismissLoading();
                // For code -200 the message is split on a literal '|' and only its second piece is
                // shown; for example, "E1|Card expired" shows "Card expired", and a message with
                // no '|' shows the generic pay failure text.
                if (bizCode == -200) {
                    String[] msgs = bizMessage.split("\\|");
                    if (msgs.length > 1) {
                        AppUtils.getInstance().showToast(activity, msgs[1]);
                    } else {
                        AppUtils.getInstance().showToast(activity, activity.getString(R.string.pay_fail));
                    }
                } else {
                    AppUtils.getInstance().showToast(activity, bizMessage);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the order detail page posts an event, and the event carries no
        // data.
        if (resultCode == Activity.RESULT_OK && PAY_REQUEST_CODE == requestCode) {
            activityResult.set(new ActivityResultEvent(Activity.RESULT_OK, null));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Open dialogs are closed before pending requests are cancelled.
        dismissDialogs();
        orderService.cancel(hashCode());
    }

    private void dismissDialogs() {
        // The loading dialog is dismissed even when no pay dialog exists.
        if (payDialog != null) DialogManager.getInstance().dismissDialog(payDialog);
        DialogManager.getInstance().dismissLoading();
    }


}
