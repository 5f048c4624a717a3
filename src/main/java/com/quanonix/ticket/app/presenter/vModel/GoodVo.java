/*
 * Wraps a goods model for data-bound display on a purchase screen, turning its raw fields into
 * display strings, styled spans and drawables, and tracking how many units the user has picked.
 * Two counters, selectCount and showCount, move together in steps of getBuyCountStep. Each change
 * to them goes through notifyChanged, so the bound count, label, description and all-selected
 * properties refresh. Goods with categories are bought as combinations: addCandidate opens a blank
 * selection array with one slot per category, the UI fills the slots, and confirmOptionalCandidate
 * either stores a complete combination in selections and raises both counters, or discards it. The
 * recommendation icon and colour are fixed once, at construction, from the model's order flag.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.Bindable;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.GoodCategory;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class GoodVo extends BaseVo<GoodMo> {
    /**
     * Built lazily from mo.category by getCategories and then kept, so later changes to
     * mo.category are not reflected here.
     */
    private List<CategoryVO> cats;
    private boolean isLatestAdd;
    private boolean lastInGroup;
    /**
     * Grows and shrinks by getBuyCountStep, not by one, so with a step of 2 it runs 0, 2, 4.
     */
    private int selectCount = 0;
    private List<PrivilegeTagSimpleVo> privilegeTagVoList;

    /**
     * Starts at -1. The value 0 switches several labels to package style: privilegeNotice as the
     * original-price label, a max-limit prefix on the description, and a package-price prefix.
     * isTheSame also compares it.
     */
    private int type = -1;
    private boolean mark = false;
    private int recommendResId;
    private int recommentResColorId;

    /**
     * Counts units claimed by an online coupon. setHasSelectByOnlineCoupon caps it at
     * getGoodsCount and resets it to 0.
     */
    private int hasSelectByOnlineCouponCount = 0;

    /**
     * 每一项可供选择的影票或其它商品的选择结果
     */
    private String[] selection;
    /**
     * 选择的总数量
     */
    private int showCount = 0;
    /**
     * One entry per confirmed combination; removeLastOptionalCandidate and removeCurrentSelection
     * take entries out while stepping the counters back.
     */
    private List<String[]> selections = new ArrayList<String[]>();

    public GoodVo(GoodMo mo) {
        super(mo);
        // Both helpers read fields of mo, so they run only when a model was given; with a null
        // model the tag list stays null and the resource ids stay 0.
        if (this.mo != null) {
            buildPrivilegeTagVos();
            initRecommendRes();
        }
    }

    /**
     * When the model has no tags, privilegeTagVoList is left null, so getPrivilegeTags can return
     * null rather than an empty list.
     */
    private void buildPrivilegeTagVos() {
        if( !AppUtils.getInstance().isEmpty(mo.privilegeTags) ) {
            privilegeTagVoList = new ArrayList<PrivilegeTagSimpleVo>();
            for(PrivilegeTagSimpleMo simpleMo : mo.privilegeTags) {
                PrivilegeTagSimpleVo vo = new PrivilegeTagSimpleVo(simpleMo);
                privilegeTagVoList.add(vo);
            }
        }
    }

    /**
     * Flag "99" maps to the preferential icon in colour c4 and "100" to the recommend icon. Any
     * other non-empty flag gets the empty string and a transparent colour. When the flag is empty,
     * only the icon id is set and the colour id stays 0.
     */
    private void initRecommendRes() {
        if (!AppUtils.getInstance().isEmpty(mo.orderSeqFlag)) {
            switch (mo.orderSeqFlag) {
                case "99":
                    recommendResId = R.string.iconf_preferenttial;
                    recommentResColorId = TicketBaseApplication.getRes().getColor(R.color.c4);
                    break;
                case "100":
                    recommendResId = R.string.iconf_recommend;
                    recommentResColorId = TicketBaseApplication.getRes().getColor(R.color.good_recomment_color);
                    break;
                default:
                    recommendResId = R.string.empty_string;
                    recommentResColorId = TicketBaseApplication.getRes().getColor(R.color.transparent);
                    break;
            }
        } else {
            recommendResId = R.string.empty_string;
        }
    }

    public String getGoodsId() {
        return mo.goodsId;
    }

    public String getGoodsName() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.goodsName)) ? "" : mo.goodsName;
    }

    public String getPrice() {
        return mo.displayPrice;
    }

    /**
     * Unlike the neighbouring getters, which return "", this one returns null for a missing
     * description, so callers must check for null.
     */
    public String getDescription() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.description)) ? null : mo.description;
    }

    public String getActivityNotice() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.activityNotice)) ? "" : mo.activityNotice;
    }

    public String getBuyNotice() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.buyNotice)) ? "" : mo.buyNotice;
    }

    public List<PrivilegeTagSimpleVo> getPrivilegeTags(){
        return privilegeTagVoList;
    }

    /**
     * 商品权益标签
     */
    public String getPrivilegeTag() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.privilegeTag)) ? "" : mo.privilegeTag;
    }

    /**
     * 如果存在权益标签，说明该商品不是普通商品
     *
     * @return 权益
     */
    public boolean hasPrivilege() {
        return !StringUtil.isNullOrEmpty(getPrivilegeTag());
    }

    /**
     * 商品原价
     */
    public String getGoodsOriginalPrice() {
        // A missing original or privilege price comes back as the string "0" rather than empty;
        // the same holds for getGoodsPrivilegePrice.
        return (mo == null || StringUtil.isNullOrEmpty(mo.goodsOriginalPrice)) ? "0"
                : mo.goodsOriginalPrice;
    }

    /**
     * 商品权益价
     */
    public String getGoodsPrivilegePrice() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.goodsPrivilegePrice)) ? "0"
                : mo.goodsPrivilegePrice;
    }

    public String getOrginalPrice() {
        return mo.standardPrice;
    }

    /**
     * For type 0 the privilege notice is returned as is. Otherwise the currency text plus the
     * formatted standard price is shown only when StringUtil.isGreaterThan(standard, display)
     * holds and the standard price is non-empty. Every other case yields "".
     */
    public String getOriginalPriceLabel() {
        if (type == 0) {
            return this.mo.privilegeNotice;
        } else if (mo == null || StringUtil.isGreaterThan(getOrginalPrice(), getPrice())) {
            if (!AppUtils.getInstance().isEmpty(getOrginalPrice())) {
                return TicketBaseApplication.getStr(R.string.money)
                        + NumberFormatHelper.getInstance().formatAmountOrEmpty(getOrginalPrice());
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getActivityId() {
        return (mo == null || StringUtil.isNullOrEmpty(mo.activityId)) ? null : mo.activityId;
    }

    /**
     * The name is drawn at 15dp in main_text colour, and the description is appended as "
     * (description)" at 12dp in t2. For example, name "Cola" with description "Large" gives "Cola
     * (Large)": the name spans cover 0 to 4 and the description spans cover 4 to 12.
     */
    public Spanned getFormatedGoodsName() {
        AppUtils appUtils = AppUtils.getInstance();
        TicketBaseApplication application = TicketBaseApplication.getInstance();
        String goodsName = mo.goodsName == null ? "" : mo.goodsName;
        String goodsDesc = appUtils.isEmpty(mo.description) ? null
                : " (" + mo.description + ")";

        AbsoluteSizeSpan nameSizeSpan = new AbsoluteSizeSpan(appUtils.dp2px(15, application));
        AbsoluteSizeSpan descriptionSizeSpan = new AbsoluteSizeSpan(appUtils.dp2px(12, application));

        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(application.getResources()
                .getColor(R.color.main_text));
        ForegroundColorSpan descriptionColorSpan
                = new ForegroundColorSpan(application.getResources().getColor(R.color.t2));

        // Span offsets below are computed from goodsName.length(), so the name must come first in
        // this concatenation.
        Spannable spannable = new SpannableString(goodsName + (goodsDesc == null ? "" : goodsDesc));
        spannable.setSpan(nameSizeSpan, 0, goodsName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(nameColorSpan, 0, goodsName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (goodsDesc != null) {
            spannable.setSpan(descriptionSizeSpan, goodsName.length(),
                    goodsName.length() + goodsDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(descriptionColorSpan, goodsName.length(),
                    goodsName.length() + goodsDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * For type 0 this starts with the max-limit text built from mo.maxCanBuy plus " | " in colour
     * t1, then adds the description in t2. Both parts use size z8, and either part may be absent.
     */
    public SpannableString getFormatDescription() {
        Spanny spanny = new Spanny();
        if (type == 0) {
            spanny.appendWithSpans(TicketApplication.getStr(R.string.goods_max_limit, mo.maxCanBuy) + " | ",
                    ColorUtil.makeSizeSpan(R.dimen.z8), ColorUtil.makeColorSpan(R.color.t1));
        }
        if (!AppUtils.getInstance().isEmpty(getDescription())) {
            spanny.appendWithSpans(getDescription(), ColorUtil.makeSizeSpan(R.dimen.z8),
                    ColorUtil.makeColorSpan(R.color.t2));
        }
        return new SpannableString(spanny);
    }

    /**
     * For type 0 the package-price label at size z7 comes before the currency symbol and the
     * formatted display price.
     */
    public SpannableString getPriceLabel() {
        Spanny spanny = new Spanny();
        if (type == 0) {
            spanny.appendWithSpan(TicketApplication.getStr(R.string.goods_package_price), ColorUtil
                    .makeSizeSpan(R.dimen.z7));
        }
        spanny.append(TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(getPrice()));
        return new SpannableString(spanny);
    }

    public int getMaxCanBuy() {
        // The default of 20 is written back into the model, so later direct reads of mo.maxCanBuy
        // also see 20.
        if (mo.maxCanBuy == null) {
            mo.maxCanBuy = 20;
        }
        return mo.maxCanBuy;
    }

    @Bindable
    public int getSelectCount() {
        return selectCount;
    }

    @Bindable
    public int getShowCount() {
        return showCount;
    }

    /**
     * Returns the same value as getShowCount, but under its own bindable id, which notifyChanged
     * refreshes.
     */
    @Bindable
    public int getSelectionCountLabel() {
        return showCount;
    }

    /**
     * Counts the slots and the filled slots of the open candidate. With 3 categories and 2 picks,
     * the selection text receives (3, 2). Once every slot is filled, or when no candidate is open
     * and both counts are 0, the ready text receives the filled count.
     */
    @Bindable
    public String getSelectionDescription() {
        int selectionCount = selection == null ? 0 : selection.length;
        int selectedCount = 0;
        if (selection != null) {
            for (String s : selection) {
                if (s != null) {
                    selectedCount++;
                }
            }
        }

        if (selectionCount != selectedCount) {
            return TicketBaseApplication.getStr(R.string.optional_goods_selection_btn, selectionCount,
                    selectedCount);
        } else {
            return TicketBaseApplication.getStr(R.string.optional_goods_select_ready_btn, selectedCount);
        }
    }

    /**
     * False when no candidate is open or any slot is null. True for a fully filled array,
     * including one of length zero.
     */
    @Bindable
    public boolean isAllOptionalSelected() {
        boolean result = selection != null;
        if (selection != null) {
            for (String s : selection) {
                if (s == null) {
                    return false;
                }
            }
        }
        return result;
    }

    public void addSelectCount() {
        selectCount += getBuyCountStep();
        notifyChanged();
    }

    public void minusSelectCount() {
        // Decrements only while the count is positive; minusShowCount follows the same rule for
        // showCount.
        if (selectCount > 0) {
            selectCount -= getBuyCountStep();
            notifyChanged();
        }
    }

    public void addShowCount() {
        showCount += getBuyCountStep();
        notifyChanged();
    }

    public void minusShowCount() {
        if (showCount > 0) {
            showCount -= getBuyCountStep();
            notifyChanged();
        }
    }

    public void setLatestAdd(boolean latestAdd) {
        isLatestAdd = latestAdd;
    }

    public boolean isLatestAdd() {
        return isLatestAdd;
    }

    /**
     * Notifies only when the value actually changes, avoiding needless binding refreshes;
     * setShowCount works the same way.
     */
    public void setSelectCount(int selectCount) {
        if (this.selectCount != selectCount) {
            this.selectCount = selectCount;
            notifyChanged();
        }
    }

    public void setShowCount(int showCount) {
        if (this.showCount != showCount) {
            this.showCount = showCount;
            notifyChanged();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTheSame(GoodVo goodsVo) {
        if (goodsVo == null) {
            return false;
        }
        // Two items match only when both type and goodsId agree, so the same goods in another type
        // slot counts as different.
        return goodsVo.getType() == this.getType() && goodsVo.getGoodsId().equals(this.getGoodsId());
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }

    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }

    public String getPicUrl() {
        return mo.picUrl;
    }

    public int getRequireSeatCount() {
        return mo.requireSeatCount;
    }

    public int getGoodsCount() {
        return mo.goodsCount;
    }

    public int getPrivilegeMaxCount() {
        return mo.privilegeMaxCount;
    }

    public int getPrivilegeMinCount() {
        return mo.privilegeMinCount;
    }

    public int getBuyCountStep() {
        // Falls back to a step of 1 when there is no model or its step is zero or negative.
        return mo != null && mo.buyCountStep > 0 ? mo.buyCountStep : 1;
    }

    public String getPrivilegeNotice() {
        return mo.privilegeNotice;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    /**
     * For example, price "25" with selectCount 2 gives "25 X 2".
     */
    public String getPriceSum() {
        return getPrice() + " X " + selectCount;
    }

    public List<CategoryVO> getCategories() {
        // Returns null rather than an empty list when there are no categories, so addCandidate
        // must not be called in that case.
        if (mo.category == null || mo.category.size() == 0) {
            return null;
        }

        if (cats == null) {
            cats = new ArrayList<CategoryVO>(mo.category.size());
            // Observable.from with no scheduler emits synchronously, so cats is complete before
            // the return below.
            Observable.from(mo.category).subscribe(new Action1<GoodCategory>() {
                @Override
                public void call(GoodCategory goodCategory) {
                    cats.add(new CategoryVO(goodCategory));
                }
            });
        }

        return cats;
    }

    public String getSubId(int catIndex, int goodIndex) {
        // Indexes the model's categories directly, not the cached CategoryVO list; both indices
        // must be in range.
        return mo.category.get(catIndex).goodsNodes.get(goodIndex).goodsId;
    }

    /**
     * Linear search by id within one category; returns null when no child matches.
     */
    public String getSubName(int catIndex, String goodsId) {
        List<GoodMo> childGoodTypes = mo.category.get(catIndex).goodsNodes;
        for (GoodMo child : childGoodTypes) {
            if (child.goodsId.equals(goodsId)) {
                return child.goodsName;
            }
        }
        return null;
    }

    public boolean isHasPrivillege() {
        // Checks the privilegeTags list, which is separate from the privilegeTag string used by
        // hasPrivilege.
        return !AppUtils.getInstance().isEmpty(mo.privilegeTags);
    }

    public String getPrivText1() {
        // Only the first privilege tag is used; getPrivText2 works the same way.
        return isHasPrivillege() ? mo.privilegeTags.get(0).shortActivityTag : "";
    }

    public String getPrivText2() {
        return isHasPrivillege() ? mo.privilegeTags.get(0).tag : "";
    }

    @Bindable
    public String[] getSelection() {
        return selection;
    }

    public List<String[]> getSelections() {
        return selections;
    }

    public void clearOptional() {
        // Drops the open candidate without changing any counter or stored combination.
        selection = null;
    }

    /**
     * A complete candidate raises both counters by the buy step and is stored. An incomplete one
     * is dropped. Either way, the open candidate is closed.
     */
    public void confirmOptionalCandidate() {
        if (selection != null) {
            boolean allSeted = true;
            for (String s : selection) {
                if (s == null) {
                    allSeted = false;
                    break;
                }
            }

            if (allSeted) {
                addSelectCount();
                addShowCount();
                selections.add(selection);
            }
            selection = null;
        }
    }

    /**
     * Closes the open candidate and, when anything is counted, removes the most recently stored
     * combination and steps both counters back.
     */
    public void removeLastOptionalCandidate() {
        selection = null;
        if (selectCount > 0) {
            // 选择后直接回退，可视为抛弃本次选择
            selections.remove(selections.size() - 1);
            // 复原选择数
            minusSelectCount();
            // 复原展示数
            minusShowCount();
        }
    }

    public void removeCurrentSelection(int currentSelectPosition) {
        // Positions outside the stored list are ignored, leaving the counters untouched.
        if (currentSelectPosition >= 0 && selections != null && currentSelectPosition < selections.size()) {
            selections.remove(currentSelectPosition);
            // 复原选择数
            minusSelectCount();
            // 复原展示数
            minusShowCount();
        } 
    }

    public void addCandidate() {
        // One null slot per category; getCategories returns null for goods without categories.
        selection = new String[getCategories().size()];
    }

    /**
     * Fires all five bound properties on every change, whichever counter moved.
     */
    public void notifyChanged() {
        // data binding property ids
        notifyPropertyChanged(BR.selectCount);
        notifyPropertyChanged(BR.showCount);
        notifyPropertyChanged(BR.selectionCountLabel);
        notifyPropertyChanged(BR.selectionDescription);
        notifyPropertyChanged(BR.allOptionalSelected);
    }

    public boolean isMark() {
        return mark;
    }

    public void setIsMark(boolean isMark) {
        this.mark = isMark;
    }

    public int getRecommendResd() {
        return recommendResId;
    }

    public boolean isHasSelectByOnlineCoupon() {
        // Becomes true once the claim count reaches goodsCount; with goodsCount 0 it is true from
        // the start.
        return hasSelectByOnlineCouponCount >= getGoodsCount();
    }

    public void setHasSelectByOnlineCoupon(boolean hasSelectByOnlineCoupon) {
        // With goodsCount 2, two true calls bring the count to 2, a third leaves it at 2, and a
        // false call resets it to 0.
        if (hasSelectByOnlineCoupon && hasSelectByOnlineCouponCount < getGoodsCount()) {
            hasSelectByOnlineCouponCount++;
        } else if (!hasSelectByOnlineCoupon) {
            hasSelectByOnlineCouponCount = 0;
        }
    }

    public int getRecommentResColorId() {
        return recommentResColorId;
    }

    public String getItemType(){
        return mo.itemType;
    }

    public boolean isSelected() {
        return mo != null && mo.selected;
    }

    public long getExtraMoney() {
        return mo.extraMoney;
    }

    public int getItemQuantity() {
        return mo.itemQuantity;
    }


    /**
     * 判断商品是否有类别
     *
     * @return 拥有类别时返回true,否则返回false
     */
    public boolean hasCategories() {
        return mo.category != null && !mo.category.isEmpty();
    }

    public boolean isCardActivity() {
        // Card activity means the first tag's short activity text equals the literal "卡";
        // getPrivilegeTagBg picks the card background for it and the activity background
        // otherwise.
        if (StringUtil.isNullOrEmpty(getPrivText1())){
            return false;
        }
        return "卡".equals(getPrivText1());
    }

    public Drawable getPrivilegeTagBg(){
        return TicketApplication.getDrawableRes(isCardActivity() ? R.drawable.bg_circle_corner_card : R.drawable.bg_circle_corner_activity);
    }
}
