/*
 * Drives a snack selection screen through data-binding state. handleIntent reads cinema, schedule
 * and locked seats from the launching intent and then calls loadGoods; bindGoodList turns the
 * response into a flat header-plus-item list for the goods adapter and a tab list for the category
 * adapter. Add, minus, remove and the optional-choice dialog callbacks change counts on the shared
 * goods list and then call notifyStateChanged, so the bound getters recompute the count, summary,
 * price and button text from that list. Tapping a tab scrolls the goods list, and scrolling the
 * list selects the matching tab. submitOrder turns the selected goods into order lines and picks
 * the next screen by whether seats are locked; setBinding must run before refreshGoodSummary,
 * which uses the binding's views.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.intent.SelectSeatParams;
import com.quanonix.ticket.app.presenter.intent.GoodListParams;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsPageVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.adapter.GoodSummaryAdapter;
import com.quanonix.ticket.app.ui.adapter.GoodsCategoryAdapter;
import com.quanonix.ticket.app.ui.adapter.OptionalGoodSelectionAdapter;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.listener.IAnimationCallBack;
import com.quanonix.ticket.app.ui.listener.IGoodDialogCallBack;
import com.quanonix.ticket.app.ui.listener.IGoodRemoveCallBack;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.TopLayoutManager;
import com.quanonix.ticket.app.ui.widget.countdown.CountDownManager;
import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.service.GoodsApi;
import com.quanonix.ticket.biz.api.GoodsRemote;
import com.quanonix.ticket.biz.model.GoodClassifyMo;
import com.quanonix.ticket.biz.model.GoodListMo;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.binding.ActivitySelectGoodsBinding;
import com.quanonix.ticket.binding.PopupChooseOptionalFoodBinding;
import com.quanonix.ticket.common.tracker.PageTracker;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.intent.ActivityLauncher;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ListViewUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.countdowntimer.ICountDownFinishCallBack;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the optional-dialog confirm and cancel callbacks and the summary-item remove
 * callback, so it passes itself to the popup binding and to the summary adapter. Three lists share
 * the same entry objects: categories holds one header per category for the tabs, categoryItems
 * holds headers and goods in display order for the goods list, and goods holds only the good
 * entries, which is what every count and price loop walks.
 */
public class GoodsViewModel extends BaseViewModel implements IGoodDialogCallBack, IGoodRemoveCallBack {
    private static final String TAG = "bz";
    // 弹出窗口
    private Dialog optionalDialog;

    // 标题viewModel
    public CommonHeaderContract.View headerView;
    // 零食分类列表
    public List<GoodCategoryVo> categories = new ObservableArrayList<>();
    // 格式化零食列表
    public List<GoodCategoryVo> categoryItems = new ObservableArrayList<>();
    // 零食列表
    @Bindable public List<GoodVo> goods = new ObservableArrayList<>();

    //零食列表adapter
    public GoodsCategoryAdapter goodListAdapter;

    //零食   分类adapter
    public ObservableField<AdapterModule<GoodCategoryVo>> categoryAdapter;

    // 倒计时区
    public TimeCountViewModel countDownState = new TimeCountViewModel();

    // 页签切换
    private void selectCategory(int pos){
        // An already selected tab returns without touching the others. Otherwise pos is set and
        // every other tab is cleared, so afterwards only pos is selected. Both tab clicks and
        // scroll events call this, so repeated scroll events inside one section do no extra work.
        if(categories.get(pos).hasSelected.get()){
        }else{
            categories.get(pos).hasSelected.set(true);
            for(int i=0; i<categories.size(); i++){
                if(i==pos){

                }else{
                    categories.get(i).hasSelected.set(false);
                }
            }
        }
    }

    // 已选零食总个数
    public int selectedCount = 0;

    /**
     * Mirrors selectedCount > 0 and is updated every time refreshSelectedCount runs.
     */
    public ObservableBoolean hasSelection = new ObservableBoolean(false);
    public ObservableField<String> summaryTitle = new ObservableField<>("");
    /**
     * Starts true and is changed only in getSelectedCountText, and only when seats are locked.
     * Without a seat lock it stays enabled.
     */
    public ObservableBoolean nextEnabled = new ObservableBoolean(true);

    private ActivitySelectGoodsBinding binding;
    private IAnimationCallBack animationCallBack;

    //接口请求
    private GoodsApi goodService;

    // 场次 id
    private String scheduleId;
    /**
     * Copied from the intent params and forwarded unchanged to the seat screen and the confirm
     * screens.
     */
    public String orderSource;
    public ScheduleVo scheduleVo;

    // 影院 id
    private String cinemaLinkId;
    public CinemaVo cinema;

    // 座位锁定信息
    public LockSeatsVo lockSeats;
    /**
     * Set from the goods response and read only as a tracking value in trackGoodsPage.
     */
    public String fulfilFlag;

    // 所选座位 id
    private String selectedSeatIds;
    /**
     * When this is non-null before goods load, bindGoodList swaps it for the matching newly built
     * entry (isTheSame). selectDefaultCategory then adds a unit to the live object shown in the
     * list.
     */
    public GoodCategoryVo selectedCategory;

    /**
     * Drives the inline loading, empty and error views. The blocking loading dialog is handled
     * separately by DialogManager.
     */
    public LoadingStateViewModel loadingState = new LoadingStateViewModel();

    @Bindable
    public GoodsMo goodsMo;
    @Bindable
    public GoodsPageVo pageVo;
    /**
     * Rebuilt from scratch by buildOrderGoods on every submitOrder. trackGoodsPage reads it
     * afterwards to report whether anything was chosen.
     */
    private ArrayList<OrderGoodVO> orderGoods = new ArrayList<>();

    /**
     * Created on the first refreshGoodSummary call and then reused, with updateGood called on
     * later refreshes.
     */
    public GoodSummaryAdapter goodSummaryAdapter;

    /**
     * The service is obtained before anything can call loadGoods. The cinema is read from AppCache
     * so that cinemaLinkId is already set when the intent carries no cinema; handleIntent may
     * replace it.
     */
    public GoodsViewModel(Activity context) {
        super(context);
        initGoodService();
        setHeaderTitle(TicketApplication.getStr(R.string.select_good));
        initAdapters();
        cinema = AppCache.getCinemaVo();
        cinemaLinkId = cinema.getCinemaLinkId();
    }

    // 设置标题
    private void setHeaderTitle(String title) {
        // Header shows the left back icon, hides the right-side area and displays the given title.
        headerView = new TitleBarVo(
                View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE,
                null,
                title
        );
    }
    private void initGoodService() {
        // Requests through this service are tagged with this.hashCode(), and destroy uses the same
        // tag to cancel pending calls.
        goodService = ShawshankServiceManager.getSafeShawshankService(GoodsApi.class.getName(), GoodsRemote.class.getName());
    }

    private void initAdapters() {
        goodListAdapter = new GoodsCategoryAdapter(this);
        initCategoryAdapter();
    }

    //设置绑定
    public void setBinding(ActivitySelectGoodsBinding binding) {
        this.binding = binding;
    }

    //设置动画回调
    public void setAnimationCallBack(IAnimationCallBack animationCallBack) {
        this.animationCallBack = animationCallBack;
    }

    //初始化分类adapter
    public void initCategoryAdapter() {
        // Tab adapter over the categories list, binding each entry to the categoryVo and
        // itemPosition layout variables.
        categoryAdapter = new ObservableField<>( new AdapterModule<>(categories, BR.categoryVo,
                BR.itemPosition));
        SparseArray<OnClickListener> events = new SparseArray<>();
        events.append(R.id.good_subtitle, new OnClickListener() {
            @Override
            public void onClick(int pos) {
                // The bounds check guards against a click position that is stale after the list
                // changes. The handler selects the tab, then scrolls the goods list to the
                // header's goodPosition, which is an index into categoryItems and not into
                // categories.
                if (pos >= 0 && pos < categories.size()) {
                    selectCategory(pos);
                    scrollToCategory(categories.get(pos).goodPosition);
                }

            }
        });
        categoryAdapter.get().setClickListeners(events);
    }

    // 做初始化
    // （主要有外部 夹带 影院、场次、lockSeat等）
    public void handleIntent(Intent intent) {
        // params may be null. Each field overwrites state only when present, so the cached cinema
        // from the constructor stays if none is passed. loadGoods runs in every case, even with
        // null params.
        GoodListParams params = GoodSelectIntent.paramsFromIntent(intent);
        if (params != null) {
            if (params.lockSeatBack != null) {
                lockSeats = params.lockSeatBack;
                selectedSeatIds = lockSeats.selectedSeatIds;
            }
            if (params.scheduleVo != null) {
                scheduleVo = params.scheduleVo;
                scheduleId = scheduleVo.getScheduleId();
            }
            if (params.selectCinema != null) {
                cinema = params.selectCinema;
                cinemaLinkId = cinema.getCinemaLinkId();
            }
            GoodVo chooseGoods = params.selectedGood;
            orderSource = params.orderSource;
        }

        loadGoods();
    }

    // 加载 零食(food) 列表
    public void loadGoods() {
        // scheduleId and selectedSeatIds stay null when the intent did not supply them. The
        // hashCode tag lets destroy cancel this request.
        goodService.queryGoods(this.hashCode(), cinemaLinkId, scheduleId, selectedSeatIds,
                new DefaultMtopResultListener() {
                    @Override
                    public void onSuccess(Object result) {
                        onGoodsLoaded((GoodListMo) result);
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        // Shows a non-cancelable blocking dialog and hides the inline loading
                        // view, so only one loading indicator is visible.
                        DialogManager.getInstance().showLoading(GoodsViewModel.this.activity, "", false);
                        loadingState.setShowLoading(false);
                    }

                    public void onGoodsLoaded(GoodListMo responseMo) {
                        // The loader is dismissed before binding. bindGoodList itself handles a
                        // null or empty response by showing the empty state, and fulfilFlag is
                        // only read when the response exists.
                        super.onSuccess(responseMo);

                        DialogManager.getInstance().dismissLoading();
                        bindGoodList(responseMo);
                        if (responseMo != null) {
                            fulfilFlag = responseMo.filfulFlag;
                        }
                    }

                    @Override
                    public void onFail(int httpFailCode, int failCode, String failMsg) {
                        super.onFail(httpFailCode, failCode, failMsg);

                        // On failure the blocking dialog is closed and the inline state shows the
                        // server message with the network error image.
                        DialogManager.getInstance().dismissLoading();
                        ViewStateApplier.applyState(loadingState,
                                failMsg,
                                true,
                                true,
                                R.mipmap.net_work_error);
                    }
                });
    }

    //Goods list
    private void bindGoodList(GoodListMo responseMo) {
        // A null response or one without categories falls through to the else branch, which shows
        // the no-goods message with its own image.
        if(responseMo != null && !AppUtils.getInstance().isEmpty(responseMo.categoryGoodsList)) {
            categoryItems.clear();
            goods.clear();

            // Each category adds a header to both categoryItems and categories, then one entry per
            // good to categoryItems and goods. Example on a first load: category A with goods a1
            // and a2, and B with b1, give categoryItems [A, a1, a2, B, b1], A.goodPosition 0,
            // B.goodPosition 3, titlePosition 0 for a1 and a2, and 1 for b1.
            for(GoodClassifyMo classifyMo : responseMo.categoryGoodsList) {
                GoodCategoryVo title = new GoodCategoryVo(classifyMo.categoryId, classifyMo.categoryName);
                categoryItems.add(title);
                title.setGoodPosition(categoryItems.size() - 1);

                categories.add(title);
                title.setTitlePosition(categories.size() - 1);

                if(!AppUtils.getInstance().isEmpty(classifyMo.goodsList)) {
                    for(GoodMo goodMo : classifyMo.goodsList) {
                        GoodCategoryVo categoryVo = new GoodCategoryVo(classifyMo.categoryId, classifyMo.categoryName, goodMo);
                        categoryItems.add(categoryVo);
                        goods.add(categoryVo);

                        if (selectedCategory != null && selectedCategory.isTheSame(categoryVo)) {
                            selectedCategory = categoryVo;
                        }

                        // Each good records the index of its header tab, which the scroll listener
                        // uses to highlight the right tab for the first visible row.
                        categoryVo.setTitlePosition(categories.size() - 1);
                    }
                }

                // Marks the last row of the group. For a category without goods, that row is the
                // header itself.
                categoryItems.get(categoryItems.size() - 1).setLastInGroup(true);
            }

            // The first tab starts selected. This index is safe because the branch is only reached
            // with a non-empty category list.
            categories.get(0).hasSelected.set(true);

            if (goodListAdapter != null) {
                goodListAdapter.setCategories(categoryItems);
            }

            if (categoryAdapter != null) {
                categoryAdapter.get().setItems(categories);
            }

            // Runs after both adapters have their lists, so a default selection or optional dialog
            // operates on entries already shown.
            selectDefaultCategory();
        } else {
            ViewStateApplier.applyState(loadingState,
                    TicketApplication.getStr(R.string.has_no_good),
                    false,
                    true,
                    R.drawable.icon_fenghuang);
        }
    }

    /**
     * A plain good (no option categories and type not 2) gets one unit added directly. Any other
     * good gets a candidate and the optional dialog. Both paths act only when the count is 0 or
     * less, so a reload does not add a second unit.
     */
    private void selectDefaultCategory() {
        if (selectedCategory != null) {
            if (AppUtils.getInstance().isEmpty(selectedCategory.getCategories())
                    && selectedCategory.getType() != 2) {
                if (selectedCategory.getSelectCount() <= 0) {
                    selectedCategory.addSelectCount();
                }
            } else {
                if (selectedCategory.getSelectCount() <= 0) {
                    selectedCategory.addCandidate();
                    showOptionalDialog(selectedCategory);
                }
            }
        }
    }

    //Property区

    @Bindable
    public String getSelectedCountText() {
        // This getter has side effects: it recounts, hides the summary panel when nothing is
        // selected, updates the summary title, and with locked seats enables the next button only
        // when the count is above 0.
        int count = refreshSelectedCount();
        if (count <= 0) {
            if (animationCallBack != null) {
                animationCallBack.hide();
            }
        }
        updateSummaryTitle(count);

        if (lockSeats != null) {
            nextEnabled.set(count > 0);
        }

        return String.valueOf(count);
    }

    // 当前已选零食总数
    public int refreshSelectedCount() {
        // Sums select counts over goods only, so headers never contribute. For example, counts 2,
        // 0 and 1 give 3.
        selectedCount = 0;
        if(goods != null) {
            for(GoodVo vo : goods) {
                selectedCount += vo.getSelectCount();
            }
        }

        hasSelection.set(selectedCount > 0);

        return selectedCount;
    }

    // 已选零食标题（含总个数）
    public void updateSummaryTitle(int count) {
        // Appends the count in full-width parentheses, so a count of 3 renders as the summary
        // title followed by （3）.
        String title = String.format("%s（%s）", TicketApplication.getStr(R.string.good_summary_title), count);
        summaryTitle.set(title);
    }

    // 所选零食 详情
    @Bindable
    public String getSummaryText() {
        // Starts with the seat label, which is empty without a seat lock. Normal and optional
        // goods are counted separately but are only used as their sum.
        StringBuilder desc = new StringBuilder();
        desc.append(getSeatLabel());

        AppUtils appUtils = AppUtils.getInstance();
        int normalCount = 0;
        int optionalCount = 0;
        for(GoodVo vo : goods) {
            if(appUtils.isEmpty(vo.getCategories())) {
                normalCount += vo.getSelectCount();
            } else {
                optionalCount += vo.getSelectCount();
            }
        }

        int allCount = normalCount + optionalCount;

        // With nothing selected, the no-selection line is added only for a seat order; otherwise
        // the text stays as the seat label. With goods selected, a separator comma is added only
        // when seats precede it.
        if(allCount <= 0) {
            if(lockSeats != null) {
                desc.append("\n");
                desc.append(TicketApplication.getStr(R.string.good_no_selection));
            }
        } else {
            if (lockSeats != null && lockSeats.getSeatCount() > 0) {
                desc.append("，");
            }
            desc.append(TicketApplication.getStr(R.string.normal_count, allCount));
        }

        return desc.toString();
    }

    // 目前所选的零食价格
    @Bindable
    public SpannableString getPriceText() {
        // The label is styled with the t2 color and z6 size. The amount is the currency symbol
        // followed by calculateTotalPrice formatted from cents.
        Spanny spanny = new Spanny();
        spanny.appendWithSpans(TicketApplication.getStr(R.string.good_price), ColorUtil.getColor(R.color.t2), ColorUtil.getDimen(R.dimen.z6));
        spanny.append(TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(calculateTotalPrice()));
        return new SpannableString(spanny);
    }

    // 购零食按钮显示文案
    @Bindable
    public String getNextButtonText() {
        // Shows the next-step text only for a seat order with no goods chosen. Every other case
        // shows the statement text.
        if(refreshSelectedCount() <= 0 && lockSeats != null) {
            return TicketBaseApplication.getStr(R.string.next_step);
        } else {
            return TicketBaseApplication.getStr(R.string.statement);
        }
    }

    @Bindable
    public boolean hasSelectedItems() { return lockSeats != null || refreshSelectedCount() > 0; }

    // 座位信息
    public String getSeatLabel() {
        if(hasSeatLock()) {
            return TicketApplication.getStr(R.string.seat_selection_label, lockSeats.getSeatCount());
        } else {
            return "";
        }
    }

    /**
     * Prices are parsed as long, and an unparseable price counts as 0. Type 0 prices cover
     * privilegeMinCount units, so the line total is count * price / minCount, and a minCount of 0
     * is treated as 1. Example: price 1000, minCount 2, count 3 gives 3000 / 2 = 1500.
     * Multiplication happens before the integer division.
     */
    long calculateTotalPrice() {
        long totalPrice = 0;
        for (GoodVo good : goods) {
            if (good.getType() == 0) {
                int minCount = good.getPrivilegeMinCount();
                if (minCount == 0) {
                    minCount = 1;
                }
                totalPrice += good.getSelectCount() * StringUtil.parseLongOrZero(good.getPrice()) / minCount;
            } else {
                totalPrice += good.getSelectCount() * StringUtil.parseLongOrZero(good.getPrice());
            }
        }

        return totalPrice;
    }

    public boolean hasSeatLock() {
        return lockSeats != null;
    }

    // 增加零食
    public void onGoodAdd(GoodVo goodVo) {
        // 校验是否可以购买这么多 零食
        GoodCategoryVo vo = (GoodCategoryVo) goodVo;
        // The good's limits are checked before any count changes. Only RESULT_OK changes state;
        // every other result just shows a toast.
        switch (checkBuyLimit(vo)) {
            case RESULT_OK:
                // 普通零食
                if (AppUtils.getInstance().isEmpty(vo.getCategories())){
                    // A plain good increments both counts, becomes the latest-added entry for its
                    // goodsId, and raises the show count of same-id entries in other categories.
                    vo.addSelectCount();
                    vo.addShowCount();
                    markLatestAdd(vo);
                    syncShowCount(vo);
                }
                    // 可选零食 -》 触发单独页面
                else{
                    // An optional good only stages a candidate here. The count is committed in
                    // confirmOptionalSelection or discarded in cancelOptionalSelection.
                    vo.addCandidate();
                    showOptionalDialog(vo);
                }
                notifyStateChanged();
                break;
            case RESULT_MAX_LIMIT:
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.goods_max_limit, vo.getMaxCanBuy()));
                break;
            case RESULT_NOT_SAME_PRIVILEGE:
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.select_not_same_privilege));
                break;
            case RESULT_TOO_MUCH_PRIVILEGE:
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.select_too_much_privielge));
                break;
            case RESULT_TOO_MUCH:
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.select_too_much));
                break;
        }
    }

    // 减少零食，可选零食不能直接减少
    public void onGoodMinus(GoodVo vo) {
        // Optional goods cannot be decremented here; they are removed through the summary list
        // instead. Example: good X appears in tabs A and B, and two were added in A, so A has
        // select 2 and show 2 while B has select 0 and show 2. Minus in B takes the else-if
        // branch: B's show count drops to 1, and updateSameGoods with true lowers A to show 1 and
        // select 1.
        if (AppUtils.getInstance().isEmpty(vo.getCategories())) {
            if (vo.getSelectCount() > 0) {
                vo.minusSelectCount();
                vo.minusShowCount();
                updateSameGoods(vo, false);
            } else if (vo.getShowCount() > 0) {
                vo.minusShowCount();
                updateSameGoods(vo, true);
            }
        } else {
            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.optional_good_delete_tip));
        }
        notifyStateChanged();
    }

    public static final int RESULT_OK = 0;
    public static final int RESULT_MAX_LIMIT = 1;
    public static final int RESULT_NOT_SAME_PRIVILEGE = 2;
    public static final int RESULT_TOO_MUCH_PRIVILEGE = 3;
    public static final int RESULT_TOO_MUCH = 4;

    // 校验是否可以购买这么多 零食
    int checkBuyLimit(GoodCategoryVo category) {

        // Sums select counts of every entry sharing the goodsId, package entries included. The
        // limit starts as the clicked entry's max and is replaced by the max of the last
        // non-package entry with that id. Example: non-package max 5 and entries holding 3 and 2
        // give total 5, so adding one more makes 6 and returns RESULT_TOO_MUCH.
        int maxCanBuy = category.getMaxCanBuy();
        int total = 0;
        for(GoodVo vo : goods) {

            if (category.getGoodsId().equals(vo.getGoodsId())) {
                total += vo.getSelectCount();
                GoodCategoryVo goodCategoryVo=(GoodCategoryVo)vo;
                if(!goodCategoryVo.isPackageType()){
                    maxCanBuy = vo.getMaxCanBuy();
                }
            }
        }

        // 判断目前是不是套餐零食，如果是则按照 套餐的个数做计算
        int totalCount;
        // A package entry adds buyCountStep units at once and is also checked against its own max
        // using its own count, which is what yields RESULT_MAX_LIMIT.
        if (category.isPackageType()) {
            totalCount = category.getBuyCountStep();

            if (category.getSelectCount() + totalCount > category.getMaxCanBuy()) {
                return RESULT_MAX_LIMIT;
            }
        } else {
            totalCount = 1;
        }

        if (total + totalCount > maxCanBuy) {
            return RESULT_TOO_MUCH;
        }

        return RESULT_OK;
    }

    // 显示可选条目
    public void showOptionalDialog(GoodVo vo) {
        // Any dialog already open is closed first, so only one is held. The width of -1 is
        // MATCH_PARENT and the height comes from DialogManager.
        dismissOptionalDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_choose_optional_food, null);
        optionalDialog = new Dialog(activity, R.style.custom_dialog);
        optionalDialog.setContentView(view);
        optionalDialog.getWindow().setLayout(-1, DialogManager.dialogHeight);

        PopupChooseOptionalFoodBinding binding = PopupChooseOptionalFoodBinding.bind(view);
        binding.setGood(vo);
        // This view model receives the confirm and cancel calls from the popup layout.
        binding.setCallback(this);
        binding.setVariable(BR.skin, TicketBaseApplication.getInstance().skin);

        ListViewUtils.initExpandableList(binding.optionalFoodList);
        OptionalGoodSelectionAdapter adapter = new OptionalGoodSelectionAdapter(vo, activity);
        binding.optionalFoodList.setAdapter(adapter);

        // Every group of the option list is expanded when the dialog opens.
        ListViewUtils.expandAllGroups(binding.optionalFoodList, adapter.getGroupCount());
        optionalDialog.show();
    }

    // 确认 可选套餐
    @Override
    public void confirmOptionalSelection(GoodVo categoryVo) {
        // The dialog is closed before the staged candidate is committed. Then latest-add and
        // sibling show counts are updated, as on the plain add path.
        dismissOptionalDialog();
        categoryVo.confirmOptionalCandidate();
        markLatestAdd(categoryVo);
        syncShowCount(categoryVo);
        notifyStateChanged();
    }

    // 取消 可选套餐选项，清理数据
    @Override
    public void cancelOptionalSelection(GoodVo categoryVo) {
        dismissOptionalDialog();
        // Drops the staged candidate so an abandoned dialog leaves the counts unchanged.
        categoryVo.clearOptional();
        notifyStateChanged();
    }

    // 标记最新添加 零食
    private void markLatestAdd(GoodVo vo) {
        // Clears the flag on every entry with the same goodsId, vo included, before setting vo, so
        // only vo carries it afterwards. buildOrderGoods reads this flag to choose which category
        // code goes on the order line.
        for(GoodVo existVo : goods) {
            if (vo.getGoodsId().equals(existVo.getGoodsId())) {
                existVo.setLatestAdd(false);
            }
        }
        vo.setLatestAdd(true);
    }

    // 把不是 套餐的同类零食 的显示数量一并修改一下，套餐除外
    public void syncShowCount(GoodVo vo) {
        GoodCategoryVo goodCategoryVo=(GoodCategoryVo)vo;
        // Package entries keep independent counts and are never synced.
        if(goodCategoryVo.isPackageType()){
            return;
        }
        // vo itself is in goods but is skipped because its count equals its own. Each call raises
        // a sibling by at most one, matching one add on vo.
        for(GoodVo goodVo : goods) {
            GoodCategoryVo goodVoV2=(GoodCategoryVo)goodVo;
            // 比较 Id，当 Id 相等时，比较 显示数量 是否相等
            if (vo.getGoodsId().equals(goodVo.getGoodsId())) {
                if(!goodVoV2.isPackageType()) {
                    if (goodVo.getShowCount() != vo.getShowCount()) {
                        goodVo.addShowCount();
                    }
                }
            }
        }
    }

    // 套餐不更新；isJustUpdatePackage==true 时同时减少已选数量
    public void updateSameGoods(GoodVo vo, boolean isJustUpdatePackage){
        GoodCategoryVo goodCategoryVo=(GoodCategoryVo)vo;
        // Package entries are skipped here as in syncShowCount. When the flag is true, the sibling
        // also loses a select unit, which moves the selection off the entry that actually held it.
        if(goodCategoryVo.isPackageType()){
            return;
        }
        for(GoodVo goodVo : goods) {
            GoodCategoryVo goodVoV2=(GoodCategoryVo)goodVo;
            if (vo.getGoodsId().equals(goodVo.getGoodsId())) {
                if(!goodVoV2.isPackageType()) {
                    if (goodVo.getShowCount() != vo.getShowCount()) {
                        goodVo.minusShowCount();
                        if (isJustUpdatePackage) {
                            goodVo.minusSelectCount();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void remove(GoodSummaryAdapter.GoodSummaryItem item) {
        //删除逻辑
        Observable.from(goods).filter(new Func1<GoodVo, Boolean>() {
            @Override
            public Boolean call(GoodVo vo) {
                // Matches goodsId and type. When the summary item carries a categoryId, a
                // GoodCategoryVo must also match on its real category id; other types never match.
                if (vo != null && vo.getGoodsId().equals(item.goodsId) && vo.getType() == item.type) {
                    if (!StringUtil.isNullOrEmpty(item.categoryId)) {
                        boolean isRemove = false;
                        if (vo instanceof GoodCategoryVo) {
                            isRemove = ((GoodCategoryVo) vo).getRealCategoryId().equals(item.categoryId);
                        }
                        return isRemove;
                    }
                    return true;
                }
                return false;
            }
        }).subscribe(new Action1<GoodVo>() {
            @Override
            public void call(GoodVo vo) {
                // Each match is either zeroed entirely or loses only the one selection named by
                // the item, with siblings decremented to match. The summary is rebuilt after each
                // match.
                if (item.selections == null) {
                    vo.setSelectCount(0);
                    vo.setShowCount(0);
                } else {
                    vo.removeCurrentSelection(item.selection);
                    updateSameGoods(vo, false);
                }
                refreshGoodSummary();
            }
        });
        // Runs once after every match was handled; Observable.from over a list emits synchronously
        // on subscribe.
        notifyStateChanged();
    }

    // 通知绑定属性刷新
    public void notifyStateChanged() {
        // Fires change events for the five bound ids the layout reads. Callers invoke it after
        // every count change so the count, price and button state are recalculated.
        notifyPropertyChanged(BR.goodCountLabel);
        notifyPropertyChanged(BR.goodPriceLabel);
        notifyPropertyChanged(BR.buyButtonText);
        notifyPropertyChanged(BR.goodCount);
        notifyPropertyChanged(BR.buttonEnable);
    }

    //弹窗
    void dismissOptionalDialog() {
        if (optionalDialog != null) {
            // Nulling the field makes a later dismiss a no-op and lets showOptionalDialog start
            // fresh.
            optionalDialog.dismiss();
            optionalDialog = null;
        }
    }

    @Override
    public void destroy() {
        // Closes the dialog, stops the shared countdown, and cancels pending requests by the same
        // hashCode tag used in loadGoods before the base cleanup.
        dismissOptionalDialog();
        if (CountDownManager.getInstance()!= null){
            CountDownManager.getInstance().cancel();
        }
        if (goodService != null) {
            goodService.cancel(this.hashCode());
        }
        super.destroy();
    }

    //倒计时
    public void startSeatLockCountdown() {
        // The countdown only starts when the lock end time exceeds 1000. The shared
        // CountDownManager is created only if absent, so an existing one keeps its own end time. A
        // lock that fails the check shows the timeout dialog at once.
        if (lockSeats != null && lockSeats.getEndTime() > 1000L) {
            countDownState.setVisible(true);
            if (CountDownManager.getInstance() == null) {
                CountDownManager.init(lockSeats.getEndTime());
            }

            CountDownManager.getInstance().bind(countDownState, new ICountDownFinishCallBack() {
                @Override
                public void countDownFinish() {
                    showLockTimeoutDialog();
                }
            });
        } else if (lockSeats != null) {
            showLockTimeoutDialog();
        }
    }

    //超时提示和跳转处理
    void showLockTimeoutDialog() {
        // Skipped when the activity is missing or finishing. The only button sends the user back
        // to seat selection.
        if (activity != null && !activity.isFinishing()) {
            DialogManager.getInstance().createTextDialog(activity,
                    TicketApplication.getStr(R.string.lock_seat_timeout),
                    TicketApplication.getStr(R.string.i_know), null, new SwitchLayoutCallBack() {
                        @Override
                        public void onClickLeft() {
                            navigateToConfirm();
                        }

                        @Override
                        public void onClickRight() {

                        }
                    }, false).show();
        }
    }

    public void navigateToConfirm() {
        // Rebuilds the seat-screen params from this screen's source, schedule and cinema.
        // CLEAR_TOP plus finish removes this screen from the back stack.
        SelectSeatParams params = SelectSeatParams.create()
                .setOrderSource(orderSource)
                .setSchedule(scheduleVo)
                .setSelectCinema(cinema);
        ObjectFactory.newSelectSeatNavigator().params(params).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).start(activity);
        activity.finish();
    }
    public void submitOrder() {
        // orderGoods is rebuilt first so every branch sees current counts. With no goods and no
        // lock only a toast is shown, and no screen opens. With no goods and a lock the order
        // confirm opens for tickets only. Goods without a lock open the goods-only confirm, and
        // goods with a lock open the order confirm carrying goods.
        buildOrderGoods();
        ActivityLauncher nextLauncher = null;
        LockSeatsIntentBuilder parms = LockSeatsIntentBuilder.create();
        if (orderGoods.isEmpty()) {
            if (!hasSeatLock()) {
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.please_choose_to_good));

            } else {
                nextLauncher = ObjectFactory.newConfirmOrderNavigator();
                AccountIdCache.getInstance().record(activity.getClass().getName(),
                        TicketApplication.getStr(R.string.buy_ticket) + "_" + TicketApplication.getStr(R.string.good_no_selection));
            }
        } else {
            if (!hasSeatLock()) {
                nextLauncher = ObjectFactory.newConfirmGoodOrderNavigator();
                AccountIdCache.getInstance().record(activity.getClass().getName(),
                        TicketApplication.getStr(R.string.buy_pos_only));
            } else {
                nextLauncher = ObjectFactory.newConfirmOrderNavigator();
                AccountIdCache.getInstance().record(activity.getClass().getName(),
                        TicketApplication.getStr(R.string.buy_ticket) + "_" + TicketApplication.getStr(R.string.select_good));
            }
            parms.setSelectedGoods(orderGoods);
        }
        if (nextLauncher != null) {
            parms.setCinema(cinema)
                    .setSchedule(scheduleVo)
                    .setSeats(lockSeats)
                    .setOrderSource(orderSource);
            ((ActivityLauncher) nextLauncher.params(parms)).start(activity);
        }
        // Tracking runs on every path, including the toast-only one.
        trackGoodsPage();
    }

    //订单
    private void buildOrderGoods() {
        // Only entries with a count above 0 produce lines. Package entries always get category
        // code and name blanked.
        orderGoods.clear();
        for(GoodVo vo : goods) {
            if (vo.getSelectCount() > 0) {
                GoodCategoryVo categoryVo = (GoodCategoryVo) vo;
                // 生成套餐零食
                if (categoryVo.isPackageType()) {
                    // 可选零食提交内容
                    if (vo.hasCategories()) {
                        addPackageSelections(vo);
                    }else{
                        OrderGoodVO orderGoodVO = new OrderGoodVO(vo);
                        orderGoodVO.categoryCode="";
                        orderGoodVO.categoryName="";
                        orderGoods.add(orderGoodVO);
                        syncOrderCategory(orderGoodVO);
                    }


                } else {
                    if( vo.hasCategories()){
                        addPackageSelections(vo);
                    }else{
                        // Non-package plain goods are merged by goodsId across tabs. Example: X
                        // selected 2 in tab A and 1 in tab B gives one line with quantity "3".
                        OrderGoodVO orderGood = findOrderGood(vo);
                        if (findOrderGood(vo) == null) {
                            orderGood = new OrderGoodVO(vo);
                            orderGoods.add(orderGood);
                        } else {
                            int a = StringUtil.parseIntOrZero(orderGood.quantity);
                            String add = String.valueOf(vo.getSelectCount() + a);
                            orderGood.quantity = add;
                            // When merging, the category comes from whichever entry was added most
                            // recently.
                            if (vo.isLatestAdd()) {
                                orderGood.categoryCode = categoryVo.categoryId;
                                orderGood.categoryName = categoryVo.categoryName;
                            }
                        }
                        // Copies this line's category to every line with the same goodsId.
                        syncOrderCategory(orderGood);
                    }

                }
            }
        }
    }

    private void addPackageSelections(GoodVo vo) {
        OrderGoodVO orderGood = null;

        // Only consecutive equal selections are merged, and each adds buyCountStep. Example with
        // step 1: selections [s1, s1, s2] give a line for s1 with quantity 2 and a line for s2
        // with quantity 1.
        for (int i = 0; i < vo.getSelections().size(); i++) {
            String[] selection = vo.getSelections().get(i);
            if (i > 0 && Arrays.equals(selection, vo.getSelections().get(i - 1))) {
                int currentCount = StringUtil.parseIntOrZero(orderGood.quantity);
                orderGood.quantity = String.valueOf(currentCount + vo.getBuyCountStep());
            } else {
                orderGood = new OrderGoodVO(vo, selection);
                orderGood.quantity = String.valueOf(vo.getBuyCountStep());
                if (vo.isLatestAdd()) {
                    GoodCategoryVo categoryVo = (GoodCategoryVo) vo;
                    orderGood.categoryCode = categoryVo.categoryId;
                    orderGood.categoryName = categoryVo.categoryName;
                }
                // For package goods this blanks the category just written for a latest-added
                // entry.
                if(((GoodCategoryVo)vo).isPackageType()){
                    orderGood.categoryCode="";
                    orderGood.categoryName="";
                }

                orderGoods.add(orderGood);
                syncOrderCategory(orderGood);
            }
        }
    }

    //获取相同零食（非套餐）的订单项
    private OrderGoodVO findOrderGood(GoodVo vo) {

        // Returns the first non-package line for the good, or null when there is none.
        if (!AppUtils.getInstance().isEmpty(orderGoods)) {

            for (OrderGoodVO orderGoodVO : orderGoods) {
                // 判断零食 id 是否相同且不是套餐
                if (orderGoodVO.getGoodsId().equals(vo.getGoodsId()) &&
                        !orderGoodVO.isPackageType()) {
                    return orderGoodVO;
                }
            }
        }

        return null;
    }

    //更新分类名称code
    private void syncOrderCategory(OrderGoodVO orderGood) {
        // Overwrites the category on every line with this goodsId, orderGood included, so all
        // lines for one good carry the last written value.
        for (OrderGoodVO existOrderGood : orderGoods) {
            if (existOrderGood.getGoodsId().equals(orderGood.getGoodsId())) {
                existOrderGood.categoryCode = orderGood.categoryCode;
                existOrderGood.categoryName = orderGood.categoryName;
            }
        }
    }

    /**
     * The layout manager is assumed to be a LinearLayoutManager. The first visible row's
     * titlePosition picks the tab, and both indexes are bounds-checked against the current lists.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            if (position >= 0 && position < categoryItems.size()) {
                GoodCategoryVo categoryVo = categoryItems.get(position);
                if (categoryVo.titlePosition >= 0 && categoryVo.titlePosition < categories.size()) {
                    selectCategory(categoryVo.titlePosition);
                }
            }
        }
    };

    //事件埋点
    private void trackGoodsPage() {
        // Sends the fulfil flag, Y or N for seat lock and for any chosen goods, the account id and
        // the channel code.
        PageTracker.getInstance().sendAction("GOODS_LIST_PAGE",
                "GOODS_LIST_ACTION", "filful_flag", fulfilFlag,
                "has_seat", lockSeats == null ? "N" : "Y",
                "has_choose", AppUtils.getInstance().isEmpty(orderGoods) ? "N" : "Y",
                "account_id", LoginManager.getInstance().getAccountId(),
                "channel_code", TicketBaseApplication.getChannelCode());
    }

    /**
     * Dereferences binding, so setBinding must have been called first. Groups are re-expanded
     * after every update because new data would otherwise show collapsed groups.
     */
    public void refreshGoodSummary() {

        if (goodSummaryAdapter != null) {
            goodSummaryAdapter.updateGood(goods);
            ListViewUtils.expandAllGroups(binding.goodSummaryList, goodSummaryAdapter.getGroupCount());
        } else {
            goodSummaryAdapter = new GoodSummaryAdapter(activity, this, goods);
            binding.goodSummaryList.setAdapter(goodSummaryAdapter);
            ListViewUtils.initExpandableList(binding.goodSummaryList);
            ListViewUtils.expandAllGroups(binding.goodSummaryList, goodSummaryAdapter.getGroupCount());
        }
    }

    /**
     * Closes an open panel. It opens the panel only when at least one good is selected, and then
     * rebuilds the summary content.
     */
    public void toggleSummary() {
        if (animationCallBack != null) {
            if (animationCallBack.isShowing()) {
                animationCallBack.hide();
            } else {
                if (refreshSelectedCount() > 0) {
                    animationCallBack.show();
                    refreshGoodSummary();
                }
            }
        }
    }

    /**
     * Skipped when the binding, list or adapter is missing, or when pos is outside the adapter's
     * item count. The layout manager is assumed to be a TopLayoutManager.
     */
    public void scrollToCategory( int pos) {
        if (binding != null && binding.goodList != null) {
            RecyclerView.Adapter adapter = binding.goodList.getAdapter();
            if (adapter != null) {
                if (pos >= 0 && pos < binding.goodList.getAdapter().getItemCount()) {
                    TopLayoutManager topLayoutManager= (TopLayoutManager) binding.goodList.getLayoutManager();
                    topLayoutManager.smoothScrollToPosition(binding.goodList,null,pos);
                }
            }
        }

    }
}
