/*
 * Wraps one discount option (PrivilegeMo) as a view model for data binding. The constructors
 * record the baseline ticket, goods and total prices, then buildVos turns the model's activity,
 * tags, goods and tickets into view objects and sums their privilege prices. initDetail must run
 * after any addCardInfos calls and before views read the observable pay-tool, name, tag and price
 * fields, since it is what creates them. setGoodInfo pairs the order's goods with the model's
 * goods to attach privilege prices. copyKeyVerifiedValue moves verified results from a freshly
 * returned PrivilegeVo into an existing one and rebuilds both the view objects and the detail
 * fields.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.mcopsdk.security.util.DESUtils;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.PrivilegeMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.biz.model.RightCardPromotionMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PrivilegeVo extends BaseVo<PrivilegeMo> {
    public static final String CARD = "CARD";
    public static final String ACTIVITY = "ACTIVITY";
    public static final String CARD_ACTIVITY = "CARD_ACTIVITY";
    /**
     * Compared as one whole string in getActivityIntroduction, whereas initPayTool splits an
     * activity's pay method on '|' and maps each part separately.
     */
    public static final String PAY_OTHER = "ALIPAY|WEIXIN";
    public static final String PAY_ALIPAY = "ALIPAY";
    public static final String PAY_WEIXIN = "WEIXIN";
    public static final String PAY_CARD = "CARD";

    public static final String INITPAYTOOLID = "initPayTooId";
    public static final String PRIVILEGE_NAME = "privilegeName";
    public static final String PRIVILEGE_DESCRIPTION = "privilegeDescription";
    public static final String ACTIVITY_DISCOUNT = "ACTIVITY_DISCOUNT";
    public static final String MEMBER_CARD_DISCOUNT = "MEMBER_CARD_DISCOUNT";
    public static final String ACTIVITY_MEMBER_CARD_DISCOUNT = "ACTIVITY_MEMBER_CARD_DISCOUNT";
    public static final String ORIGINAL_PRICE = "ORIGINAL_PRICE";
    public static final int PRIVILEGE_TIMEOUT = 2302;
    public static final String PRIVILEGE_NONE="PRIVILEGE_NONE_";

    /**
     * Set by initPrivilegeTag; it can stay null, or be created without a value, when no tag rule
     * applies to the privilege type and card state.
     */
    public ObservableField<String> privilegeTag1;
    public ObservableField<String> privilegeTag2;
    public ObservableField<String> privilegeTag3;
    /**
     * Created by initPayTool on every path except an activity pay method that splits into nothing,
     * so bind it only after initDetail.
     */
    public ObservableField<String> paytoolOnly;
    public ObservableField<String> pointDiscountPrice;
    /**
     * Created and filled only in initPrices; getPayPriceShow dereferences it, so initDetail must
     * come first.
     */
    public ObservableField<String> privilegeTotalPrice;
    public ObservableField<String> discountPrice;
    public Drawable privilegeTagBg;
    public String privilegeName;
    public String payMethod;
    /**
     * Copied across by copyKeyVerifiedValue together with upAccount, so both follow the verified
     * copy.
     */
    public boolean pass;
    public String upAccount;
    public String paytoolOnlyTips;
    /**
     * Fallback for getGoodParamJson when setGoodInfo has not produced newGoodParamJson.
     */
    public String goodParamJson;
    public String newGoodParamJson;
    private ActivitySimpleVo activitySimpleVo;
    /**
     * Filled only through addCardInfos, never from mo.cardInfos, so every card-dependent step in
     * initDetail sees a card only if it was added beforehand.
     */
    private List<MemberCardVo> memberCardVos;
    private List<PrivilegeTagSimpleVo> privilegeTagVos;
    private List<GoodVo> goodVos;
    private List<TicketOrderInfoVo> ticketOrderInfoVos;
    /**
     * Owned by this object: setGoodInfo clears it and fills it with copies, so caller lists are
     * not altered here.
     */
    private List<OrderGoodVO> goodForDisplay = new ArrayList<>();
    public ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * Set by initPayTool; true only when there is neither an activity nor a card, which differs
     * from isNotUsePrivilege, which tests the ORIGINAL_PRICE type.
     */
    public boolean notUsePrivilege = false;
    /**
     * Both totals stay "0" until buildVos finds a non-empty ticket or goods list.
     */
    private String totalTicketPrivilegePrice = "0";
    private String totalGoodsPrivilegePrice = "0";

    private boolean isOnlyUnionPay = false;//只能用银联

    //原价
    private String originalTicketCost;
    /**
     * The original* fields are assigned only in the constructors, so copyKeyVerifiedValue keeps
     * them, and initPrices keeps measuring discounts against this baseline.
     */
    private String originalGoodCost;
    private String originalTotalPrice;

    /**
     * Uses the model's own costs as the baseline, so the discount shown for a first-time option is
     * measured against its own total.
     */
    public PrivilegeVo(PrivilegeMo mo) {
        super(mo);
        //记住原价
        originalTicketCost = mo.ticketCost;
        originalGoodCost = mo.goodsCost;
        originalTotalPrice = mo.privilegeTotalPrice;

        buildVos();
    }

    /**
     * Writes originalMo's original ticket and goods totals into mo itself, then takes all three
     * baseline costs from originalMo, so the discount is measured against the order before any
     * privilege.
     */
    public PrivilegeVo(PrivilegeMo mo, PrivilegeMo originalMo) {
        super(mo);
        //沿用原始的购票总价和商品总价
        mo.originalTicketTotalPrice = originalMo.originalTicketTotalPrice;
        mo.originalGoodsTotalPrice = originalMo.originalGoodsTotalPrice;
        //记住原价
        originalTicketCost = originalMo.ticketCost;
        originalGoodCost = originalMo.goodsCost;
        originalTotalPrice = originalMo.privilegeTotalPrice;

        buildVos();

    }

    /**
     * Can run again from copyKeyVerifiedValue. It only replaces a list when the model list is
     * non-empty, so an empty model list leaves the earlier view objects in place. Rebuilding
     * goodVos creates new GoodVo objects, which resets the marks set by fillGoodPrivilege.
     */
    private void buildVos() {
        if (mo.activityInfos != null && mo.activityInfos.size() > 0) {
            // Only the first activity is kept; getActivityId, isRestrictedPrivilege and
            // initPayTool all read this single entry.
            this.activitySimpleVo = new ActivitySimpleVo(mo.activityInfos.get(0));
        }

        if (!AppUtils.getInstance().isEmpty(mo.privilegeTags)) {
            privilegeTagVos = new ArrayList<>();
            for (PrivilegeTagSimpleMo mo1 : mo.privilegeTags) {
                PrivilegeTagSimpleVo vo = new PrivilegeTagSimpleVo(mo1);
                privilegeTagVos.add(vo);
            }
        }
        if (!AppUtils.getInstance().isEmpty(mo.goodsInfos)) {
            goodVos = new ArrayList<>();
            int totalGoodsPrivilegePriceFen = 0;
            for (GoodMo goodsInfoMo : mo.goodsInfos) {
                GoodVo goodsInfo = new GoodVo(goodsInfoMo);
                goodVos.add(goodsInfo);
                // Price times count per goods line, with an unparseable price adding zero.
                // Example: lines priced "1500" ×2 and "300" ×1 give 3300.
                totalGoodsPrivilegePriceFen += StringUtil.parseIntOrZero(goodsInfo.getGoodsPrivilegePrice()) * goodsInfo.getGoodsCount();
            }
            totalGoodsPrivilegePrice = String.valueOf(totalGoodsPrivilegePriceFen);
        }
        if (!AppUtils.getInstance().isEmpty(mo.ticketInfos)) {
            ticketOrderInfoVos = new ArrayList<>();

            //计算优惠总价
            int totalTicketPrivilegePriceFen = 0;
            // Tickets with the same non-empty tag and the same non-empty privilege price are
            // folded into one display entry, while the total still adds every ticket. Example:
            // prices 3000, 3000 and 2500 under one tag give two entries and a total of 8500.
            for (TicketOrderMo ticketInfo : mo.ticketInfos) {
                TicketOrderInfoVo compare = findSameTicketInfo(ticketOrderInfoVos, ticketInfo);
                if (compare != null) {
                    // The merged count is one above getTicketCountForPayInfo of the existing
                    // entry, which was set to 1 when the entry was created.
                    compare.setTicketCount(compare.getTicketCountForPayInfo() + 1);
                    totalTicketPrivilegePriceFen += StringUtil.parseIntOrZero(compare.getTicketPrivilegePrice());
                } else {
                    TicketOrderInfoVo vo = new TicketOrderInfoVo(ticketInfo);
                    vo.setTicketCount(1);
                    ticketOrderInfoVos.add(vo);
                    totalTicketPrivilegePriceFen += StringUtil.parseIntOrZero(vo.getTicketPrivilegePrice());
                }
            }
            totalTicketPrivilegePrice = String.valueOf(totalTicketPrivilegePriceFen);
        }
    }

    /**
     * 查找优惠标签一致且优惠后价格一致的票
     */
    private TicketOrderInfoVo findSameTicketInfo(List<TicketOrderInfoVo> sources, TicketOrderMo mo) {
        for (TicketOrderInfoVo item : sources) {
            if (StringUtil.isNotEmpty(mo.privilegeTag) && mo.privilegeTag.equals(item.getPrivilegeTag())) {
                if (StringUtil.isNotEmpty(mo.ticketPrivilegePrice) && mo.ticketPrivilegePrice.equals(item.getTicketPrivilegePrice())) {
                    return item;
                }
            }
        }
        return null;
    }

    public String getPrivilegeId() {
        return mo.privilegeId;
    }

    public String getPrivilegeType() {
        return mo == null ? "" : mo.privilegeType;
    }

    public String getPrivilegeTotalPrice() {
        return mo.privilegeTotalPrice;
    }

    public String getOriginalTicketTotalPrice() {
        return mo.originalTicketTotalPrice;
    }

    public List<TicketOrderInfoVo> getTicketInfos() {
        return ticketOrderInfoVos;
    }

    public String getTicketCost() {
        return mo == null || StringUtil.isNullOrEmpty(mo.ticketCost) ? "" : mo.ticketCost;
    }

    /**
     * A non-numeric cost is printed as a stack trace and treated as zero, so the result is false
     * rather than an exception.
     */
    public boolean hasTicketCost() {
        int ticket = 0;
        try {
            ticket = (StringUtil.isNullOrEmpty(getTicketCost()) ? 0 : Integer.parseInt(getTicketCost()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ticket > 0;
    }

    public String getPerTicketCost() {
        return mo.singleTicketCost;
    }

    public String getOriginalGoodsTotalPrice() {
        return mo.originalGoodsTotalPrice;
    }

    public List<GoodVo> getGoodsInfos() {
        return goodVos;
    }

    public List<OrderGoodVO> getGoodForDisplay() {
        return goodForDisplay;
    }

    /**
     * Returns the first card added through addCardInfos, or null when none was added.
     */
    public MemberCardVo getCardInfo() {
        if (!AppUtils.getInstance().isEmpty(memberCardVos)) {
            return memberCardVos.get(0);
        }
        return null;

    }

    public List<MemberCardVo> getCardInfos() {
        return memberCardVos;
    }


    /**
     * A null or empty list is replaced by a new one before adding, so the first call creates the
     * list.
     */
    public void addCardInfos(MemberCardVo memberCardVo) {
        if (AppUtils.getInstance().isEmpty(memberCardVos)) {
            memberCardVos = new ArrayList<>();
        }
        memberCardVos.add(memberCardVo);
    }

    public String getGoodsCost() {
        return mo.goodsCost;
    }

    public ActivitySimpleVo getActivityInfo() {
        return activitySimpleVo;
    }

    public boolean isRestrictedPrivilege() {
        //是否受限的活动
        return activitySimpleVo == null ? false : activitySimpleVo.getCheckBankCardNo();
    }

    public String getActivityId() {
        return activitySimpleVo == null ? null : activitySimpleVo.getActivityId();
    }

    public boolean isOnlyUnionPay() {
        return isOnlyUnionPay;
    }

    public void setOnlyUnionPay(boolean isOnlyUnionPay) {
        this.isOnlyUnionPay = isOnlyUnionPay;
    }

    public List<PrivilegeTagSimpleVo> getPrivilegeTags() {
        return privilegeTagVos;
    }

    public String getPrivilegeDescription() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.privilegeDescription) ? mo.privilegeDescription : "";
    }

    /**
     * 获取活动简介
     */
    public String getActivityIntroduction() {
        StringBuilder builder = new StringBuilder();
        switch (mo.privilegeType == null ? "" : mo.privilegeType) {
            case MEMBER_CARD_DISCOUNT:
                builder.append(mo.privilegeDescription);
                break;
            case ACTIVITY_MEMBER_CARD_DISCOUNT:
            case ACTIVITY_DISCOUNT:
                builder.append(mo.privilegeDescription);
                break;
        }


        if (!StringUtil.isNullOrEmpty(mo.payMethod)) {
            //可用支付渠道
            switch (mo.payMethod) {
                case CARD:
                    // For a card-only method each card contributes the last four characters of its
                    // number, joined with ',' into the card_only template.
                    List<String> cardName = new ArrayList<>(mo.cardInfos.size());
                    Observable.from(mo.cardInfos).forEach(new Action1<MemberCardMo>() {
                        @Override
                        public void call(MemberCardMo memberCardMo) {
                            String cardNumber = StringUtil.takeLast(memberCardMo.cardNumber, 4);
                            cardName.add(cardNumber);

                        }
                    });
                    builder.append(TicketApplication.getStr(R.string.card_only, StringUtil.joinWithSeparator(cardName, ',')));
                    break;
                case PAY_ALIPAY:
                    builder.append(TicketApplication.getStr(R.string.alipay_only));
                    break;
                case PAY_WEIXIN:
                    builder.append(TicketApplication.getStr(R.string.wechat_only));
                    break;
                case PAY_OTHER:
                    builder.append(TicketApplication.getStr(R.string.only_others));
                    break;
            }
        } else {
            if (!isNotUsePrivilege()) {
                //不是原价
                builder.append(TicketApplication.getStr(R.string.not_only_pay));
            }
        }
        return !StringUtil.isNullOrEmpty(builder.toString())?builder.toString():null;
    }

    /**
     * The order matters only for what each step reads: initPayTool and initPrivilegeName read the
     * first card and activity, and initPrices asks MemberCardHelper for the upgrade code of this
     * object.
     */
    public void initDetail() {
        initPayTool();
        initPrivilegeName();
        //初始化优惠标签
        initPrivilegeTag();
        //初始化价格显示
        initPrices();
    }

    public void setGoodInfo(List<OrderGoodVO> nowGoodsInfoList) {
        // Passes whether goods view objects exist as the second argument.
        setGoodInfo(nowGoodsInfoList, goodVos != null);
    }

    public void setGoodInfo(List<OrderGoodVO> nowGoodsInfoList, boolean isOnlyTicketInfo) {
        // An empty or null list leaves the previous goodForDisplay and newGoodParamJson untouched.
        if (AppUtils.getInstance().isEmpty(nowGoodsInfoList)) {

            return;
        }
        goodForDisplay.clear();
        for (OrderGoodVO orderGoodVO : nowGoodsInfoList) {
            goodForDisplay.add(orderGoodVO.copyOuter());
        }

        splitGoodForDisplay();
        // The JSON is built after splitGoodForDisplay has attached privilege prices, so
        // getGoodParamJson then prefers this version.
        newGoodParamJson = CouponHelper.buildGoodParamJson(goodForDisplay);
    }

    /**
     * When the list sizes match, each display line is paired with a model good of the same id and
     * exact count. Otherwise the display goods are split into single units, each unit is paired
     * with a one-count model good, and the units are merged back.
     */
    private void splitGoodForDisplay() {
        if (AppUtils.getInstance().isEmpty(goodVos)
                || AppUtils.getInstance().isEmpty(goodForDisplay)) {
            return;
        }
        if (goodVos.size() == goodForDisplay.size()) {
            for (OrderGoodVO orderGoodVO : goodForDisplay) {
                int quantity = StringUtil.parseIntOrZero(orderGoodVO.quantity);
                fillGoodPrivilege(orderGoodVO, quantity);
            }
        } else {
            //优惠商品合并
            List<OrderGoodVO> orderGoodVOs = new ArrayList<>();
            for (OrderGoodVO orderGoodVO : goodForDisplay) {
                int quantity = StringUtil.parseIntOrZero(orderGoodVO.quantity);
                if (quantity > 1) {
                    // The quantity is set to "1" before copying, so every unit copy carries
                    // quantity 1. Example: a line with quantity 3 becomes three copies.
                    orderGoodVO.quantity = "1";
                    for (int i = 0; i < quantity; i++) {
                        orderGoodVOs.add(orderGoodVO.copyOuter());
                    }
                } else {
                    orderGoodVOs.add(orderGoodVO.copyOuter());
                }
            }
            for (OrderGoodVO orderGoodVO : orderGoodVOs) {
                fillGoodPrivilege(orderGoodVO, 1);
            }
            goodForDisplay.clear();
            for (OrderGoodVO orderGoodVO : orderGoodVOs) {

                // The first unit always starts the rebuilt list; later units are merged into a
                // matching line or appended.
                if (goodForDisplay.size() == 0) {
                    goodForDisplay.add(orderGoodVO);
                    continue;
                }
                OrderGoodVO orderGoodVO1 = findSameGood(orderGoodVO);
                if (orderGoodVO1 != null) {
                    //重复，优惠价一致时合并
                    if (orderGoodVO.getGoodsPrivilegePrice().equals(orderGoodVO1.getGoodsPrivilegePrice())) {
                        // Each unit was given goodsCount 1 by fillGoodPrivilege, so adding one per
                        // merged unit keeps the count equal to the number of units, and quantity
                        // is kept in step as a string.
                        orderGoodVO1.goodsCount += 1;
                        orderGoodVO1.quantity = String.valueOf(orderGoodVO1.goodsCount);
                    } else {
                        //添加不能合并
                        goodForDisplay.add(orderGoodVO);
                    }
                } else {
                    goodForDisplay.add(orderGoodVO);
                }
            }
        }
    }

    /**
     * Takes the first unmarked model good with the same id and count and copies its prices, tags
     * and activity id onto the display line. It then marks that good so a later line cannot take
     * it again. Marks stay set until buildVos creates new GoodVo objects.
     */
    private void fillGoodPrivilege(OrderGoodVO orderGoodVO, int count) {
        GoodVo goodsInfoVo = findUnmarkedGood(orderGoodVO.goodsId, count);
        if (goodsInfoVo != null) {
            int goodType = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(this);
            // Any upgrade code other than POINT or COUNT is treated as MONEY, the same reduction
            // used in initPrices.
            if (goodType != MemberCardVo.POINT && goodType != MemberCardVo.COUNT) {
                goodType = MemberCardVo.MONEY;
            }

            // Consume times and point discount are attached only when there is a card and the type
            // is POINT or COUNT.
            if (getCardInfo() != null && (goodType == MemberCardVo.POINT || goodType == MemberCardVo.COUNT)) {
                orderGoodVO.consumeTimes = getCardInfo().getConsumeTm();
                orderGoodVO.discount = getCardInfo().getPointDiscount();
            }
            orderGoodVO.type = goodType;
            orderGoodVO.privilegePrice = goodsInfoVo.getGoodsPrivilegePrice();

            orderGoodVO.activityTag = goodsInfoVo.getActivityTag();
            orderGoodVO.privilegeTag = goodsInfoVo.getPrivilegeTag();
            // goodsPrice is overwritten with the privilege price, while goodsOriginalPrice keeps
            // the model's original price.
            orderGoodVO.goodsPrice = goodsInfoVo.getGoodsPrivilegePrice();
            orderGoodVO.goodsOriginalPrice = goodsInfoVo.getGoodsOriginalPrice();
            orderGoodVO.goodsPrivilegePrice = goodsInfoVo.getGoodsPrivilegePrice();

            orderGoodVO.goodsCount = count;
            orderGoodVO.activityId = goodsInfoVo.getActivityId();

            goodsInfoVo.setIsMark(true);
        } else {
            // With no model good to match, the line is charged as money at its own goodsPrice.
            orderGoodVO.type = MemberCardVo.MONEY;
            orderGoodVO.privilegePrice = orderGoodVO.goodsPrice;
            orderGoodVO.goodsCount = count;
        }
    }

    /**
     * 在展示列表中查找与给定商品相同的商品
     */
    private OrderGoodVO findSameGood(OrderGoodVO sources) {
        if (!AppUtils.getInstance().isEmpty(goodForDisplay)) {
            for (OrderGoodVO item : goodForDisplay) {
                // Sameness is decided by OrderGoodVO.compareByItems; the caller then also requires
                // equal privilege prices before merging.
                if (item.compareByItems(sources)) {
                    return item;
                }
            }
        }
        return null;
    }

    private GoodVo findUnmarkedGood(String productId, int productQuantity) {
        if (AppUtils.getInstance().isEmpty(goodVos)
                || AppUtils.getInstance().isEmpty(productId)) {
            return null;
        }
        for (GoodVo good : goodVos) {
            // Both the id and the exact count must match. Example: a display line of 2 does not
            // pair with a model good of count 1, which is why the split path asks for count 1.
            if (productId.equals(good.getGoodsId()) && productQuantity == good.getGoodsCount()) {
                if (!good.isMark()) {
                    return good;
                }
            }
        }
        return null;
    }

    /**
     * With a type set, only ACTIVITY_DISCOUNT and MEMBER_CARD_DISCOUNT give a label. With no type,
     * a card without an activity still gets the member-card label. Otherwise privilegeTag1 may
     * stay null.
     */
    private void initPrivilegeTag() {
        if (!AppUtils.getInstance().isEmpty(getPrivilegeType())) {
            privilegeTag1 = new ObservableField<>();
            if (ACTIVITY_DISCOUNT.equals(getPrivilegeType())) {
                privilegeTag1.set(TicketApplication.getStr(R.string.activity_privilege_tag_type_desc));
                return;
            }
            if (MEMBER_CARD_DISCOUNT.equals(getPrivilegeType())) {
                privilegeTag1.set(TicketApplication.getStr(R.string.member_card_privilege_tag_type_desc));
                return;
            }
        } else {
            //给会员卡优惠一种标签
            if (getCardInfo() != null && getActivityInfo() == null) {
                privilegeTag1 = new ObservableField<>();
                privilegeTag1.set(TicketApplication.getStr(R.string.member_card_privilege_tag_type_desc));
                return;
            }
        }

    }

    public Drawable getPrivilegeTagBg() {
        // Only MEMBER_CARD_DISCOUNT gets the card background; every other type, including an empty
        // one, gets the activity background.
        if (isCardActivity()) {
            return TicketApplication.getDrawableRes(R.drawable.bg_circle_corner_card2);
        } else {
            return TicketApplication.getDrawableRes(R.drawable.bg_circle_corner_activity2);
        }

    }

    public boolean isCardActivity() {
        if (!AppUtils.getInstance().isEmpty(getPrivilegeType())) {
            if (MEMBER_CARD_DISCOUNT.equals(getPrivilegeType())) {
                return true;
            }
        }
        return false;
    }

    private void initPayTool() {
        String payMethod = null;
        // This branch is taken when there is no card and the activity, if any, has no pay method.
        if ((getActivityInfo() == null || AppUtils.getInstance().isEmpty(getActivityInfo().getPayMethod()))
                && (getCardInfo() == null)) {
            paytoolOnly = new ObservableField<>(TicketBaseApplication.getInstance().getString(R.string.not_only_pay));
            if(getActivityInfo() == null &&getCardInfo() == null){
                notUsePrivilege = true;
            }else {
                notUsePrivilege = false;
            }
            return;
        }
        else{
            notUsePrivilege = false;
        }
        //如果优惠活动规则，有单独设置的优惠信息描述，有就直接用
        if (getActivityInfo() != null) {
            // Activity payment tips take precedence over the pay-method list; the tips replace
            // "{0}" in the only_pay template.
            if (!StringUtil.isNullOrEmpty(getActivityInfo().getPaymentTips())) {
                paytoolOnlyTips = TicketApplication.getStr(R.string.only_pay).replace("{0}",getActivityInfo().getPaymentTips());
                paytoolOnly = new ObservableField<>(paytoolOnlyTips);
                return;
            }
        }
        if (getActivityInfo() != null) {
            payMethod = getActivityInfo().getPayMethod();
        }
        String payMethodText = null;
        if (!AppUtils.getInstance().isEmpty(payMethod)) {
            // Each part is looked up as a string resource by its lowercase name and joined with
            // '、', and the trailing separator is then removed. Example: "ALIPAY|WEIXIN" looks up
            // "alipay" and "weixin".
            String[] payMethodArray = payMethod.split("\\|");
            if (payMethodArray == null) {
                return;
            }
            payMethodText = "";
            for (String method : payMethodArray) {
                payMethodText += getPayMethodText(method) + "、";
            }
            if (!StringUtil.isBlankText(payMethodText)) {
                payMethodText = payMethodText.substring(0, payMethodText.length() - 1);
            }
        } else {
            if (getCardInfo() != null) {
                String type =getCardInfo().getGradeType();
                // For grade type "A" the only-others text is set directly and payMethodText stays
                // null, so the assignment below does not replace it.
                if ("A".equals(type)) {
                    paytoolOnly = new ObservableField<>(TicketBaseApplication.getInstance().getString(R.string.only_others));
                } else {
                    payMethodText = TicketApplication.getStr(R.string.card);
                }
            }
        }
        if(payMethodText!=null ){
            paytoolOnly = new ObservableField<>(TicketBaseApplication.getInstance().getString(R.string.only_pay).replace("{0}",payMethodText));
        }
    }

    private String getPayMethodText(String value) {
        // getIdentifier returns 0 for an unknown name, and this method then returns an empty
        // string, so the list can hold blank entries.
        int id = TicketBaseApplication.getInstance().getResources().getIdentifier(value.toLowerCase(), "string", TicketBaseApplication.getInstance().getPackageName());
        if (id != 0) {
            return TicketApplication.getStr(id);
        }
        return "";
    }

    private void initPrivilegeName() {
        // The card description takes precedence over the activity's target user; with neither, the
        // name is empty.
        if (getCardInfo() != null) {
            privilegeName = getCardInfo().getDecription();
        } else {
            if (getActivityInfo() != null) {

                privilegeName = getActivityInfo().getTargetUser();
            } else {
                privilegeName = "";
            }

        }
    }

    private void initPrices() {
        discountPrice = new ObservableField<>();
        privilegeTotalPrice = new ObservableField<>();
        String[] discountStr = null;
        // With no privilege total, the baseline total is shown. The description is split on '|':
        // the first part becomes discountPrice and the second part, if any, is shown in
        // parentheses. Example: "A|B" gives "A" and "(B)"; no description gives the money prefix
        // followed by "0".
        if (AppUtils.getInstance().isEmpty(mo.privilegeTotalPrice)) {
            privilegeTotalPrice.set(originalTotalPrice);
            if(!AppUtils.getInstance().isEmpty(getPrivilegeDescription())){
                discountStr = getPrivilegeDescription().split("\\|");
            }
            if (AppUtils.getInstance().isEmpty(discountStr)) {

                discountPrice.set(TicketApplication.getInstance().getString(R.string.money) + "0");
                pointDiscountPrice = new ObservableField<>("");
            } else {

                discountPrice.set(discountStr[0]);
                if (discountStr.length >= 2) {
                    pointDiscountPrice = new ObservableField<>("(" + discountStr[1] + ")");
                } else {
                    pointDiscountPrice = new ObservableField<>("");
                }
            }
            return;
        }


        privilegeTotalPrice.set(mo.privilegeTotalPrice);
        // The saving is the baseline total minus the privilege total. Example: 5000 and 4200 give
        // "800", which is formatted as money below.
        long discountPrice1 = NumberFormatHelper.getInstance().parseLongOrNegative(originalTotalPrice);
        long discountPrice2 = NumberFormatHelper.getInstance().parseLongOrNegative(mo.privilegeTotalPrice);

        int priceType = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(this);
        if (priceType != MemberCardVo.POINT && priceType != MemberCardVo.COUNT) {
            priceType = MemberCardVo.MONEY;
        }
        // Points or count usage is shown in parentheses only for a card whose upgrade code is
        // POINT or COUNT; otherwise it is empty.
        if (getCardInfo() != null && (priceType == MemberCardVo.POINT || priceType == MemberCardVo.COUNT)) {

            int consumeTm = getCardInfo().getConsumeTm();
            String discount = getCardInfo().getPointDiscount();

            String price = MemberCardHelper.getInstance().formatPrivilegeValue(String.valueOf(discountPrice1 - discountPrice2),
                    consumeTm, discount, priceType);
            pointDiscountPrice = new ObservableField<>("(" + price + ")");


        } else {
            pointDiscountPrice = new ObservableField<>("");
        }

        String price = MemberCardHelper.getInstance().formatPrivilegeValue(String.valueOf(discountPrice1 - discountPrice2),
                -1, null, MemberCardVo.MONEY);
        this.discountPrice.set(price);

    }


    public Spannable getPayPriceShow() {
        Spanny spanny = new Spanny();
        // An empty total gives an empty Spanny. Otherwise a small label is followed by the
        // money-formatted total in the larger size.
        if (!AppUtils.getInstance().isEmpty(privilegeTotalPrice.get())) {
            spanny.appendWithSpan(TicketApplication.getStr(R.string.privilege_pay) + " ", ColorUtil.getDimensionPx(R.dimen.z6));
            spanny.appendWithSpan(MemberCardHelper.getInstance().formatPrivilegeValue(String.valueOf(privilegeTotalPrice.get()), -1, null, MemberCardVo.MONEY), ColorUtil.getDimensionPx(R.dimen.z2));
        }
        return spanny;
    }

    public boolean isOnlyTicketPrice() {
        // True only when the ticket cost is empty or "0" and the original goods total is also
        // empty or "0".
        if (!StringUtil.isNullOrEmpty(getTicketCost()) && !"0".equals(getTicketCost())) {
            return false;
        } else if (StringUtil.isNullOrEmpty(getOriginalGoodsTotalPrice()) || "0".equals(getOriginalGoodsTotalPrice())) {
            return true;
        } else {
            return false;
        }

    }

    public String getValidateResult() {
        return mo.validateResult;
    }


    /**
     * Copies the server-verified description, total, result, account, pass flag and costs into
     * dest's model. It then copies per-ticket and per-goods values by position and rebuilds dest's
     * view objects and detail fields from the updated model. dest keeps its own baseline costs.
     */
    public static void copyKeyVerifiedValue(PrivilegeVo source, PrivilegeVo dest) {
        dest.mo.privilegeDescription = source.getPrivilegeDescription();
        dest.mo.privilegeTotalPrice = source.getPrivilegeTotalPrice();
        dest.mo.validateResult = source.getValidateResult();
        dest.upAccount = source.upAccount;
        dest.pass = source.pass;
        dest.mo.ticketCost = source.mo.ticketCost;
        dest.mo.goodsCost = source.mo.goodsCost;

        // 把可变信息（购票信息）迁移过去
        copyTicketMoFields(source.mo.ticketInfos
                , dest.mo.ticketInfos);
        // 把可变信息（商品信息）迁移过去
        copyGoodMoFields(source.mo.goodsInfos
                , dest.mo.goodsInfos);

        // 重新构建vos
        dest.buildVos();
        dest.initDetail();

    }

    static void copyGoodMoFields(List<GoodMo> source, List<GoodMo> dest) {
        if (source == null || dest == null) {
            return;
        }
        //如果前端和后端返回的数量不一致，则可能导致错误  这里加一个条件
        if (source.size() != dest.size()) {
            return;
        }
        for (int i = 0; i < dest.size(); i++) {
            GoodMo ticket1 = source.get(i);
            GoodMo ticket2 = dest.get(i);
            if (ticket1.goodsCount != null)
                ticket2.goodsCount = ticket1.goodsCount;

            if (ticket1.description != null)
                ticket2.description = ticket1.description;
            if (ticket1.goodsPrivilegePrice != null)
                ticket2.goodsPrivilegePrice = ticket1.goodsPrivilegePrice;

        }
    }

    static void copyTicketMoFields(List<TicketOrderMo> source, List<TicketOrderMo> dest) {
        if (source == null || dest == null) {
            return;
        }

        //如果前端和后端返回的数量不一致，则可能导致错误  这里加一个条件
        if (source.size() != dest.size()) {
            return;
        }


        for (int i = 0; i < dest.size(); i++) {
            TicketOrderMo ticket1 = source.get(i);
            TicketOrderMo ticket2 = dest.get(i);
            if (ticket1.ticketCount != null)
                ticket2.ticketCount = ticket1.ticketCount;
            if (ticket1.ticketPrivilegePrice != null)
                ticket2.ticketPrivilegePrice = ticket1.ticketPrivilegePrice;
        }
    }

    public String getOriginalTicketCost() {
        return originalTicketCost;
    }

    public String getOriginalGoodCost() {
        return originalGoodCost;
    }


    public boolean isNotUsePrivilege() {
        return ORIGINAL_PRICE.equals(getPrivilegeType());
    }

    public String getTotalTicketPrivilegePrice() {
        return totalTicketPrivilegePrice;
    }

    public String getTotalGoodsPrivilegePrice() {
        return totalGoodsPrivilegePrice;
    }


    public String getDetailedDescription() {

        StringBuilder displayText = new StringBuilder();
        // One tag shows its own description and several show the combined text; with any model
        // card info, the card-only text, the first card number and the pay text follow.
        if (mo.privilegeTags != null && mo.privilegeTags.size() == 1) {
            displayText.append(mo.privilegeTags.get(0).description);
        } else if (mo.privilegeTags != null && mo.privilegeTags.size() > 1) {
            displayText.append(TicketApplication.getStr(R.string.combined_privilege));
        }
        if (!AppUtils.getInstance().isEmpty(mo.cardInfos)) {
            displayText.append(TicketApplication.getStr(R.string.card_pay_only));
            displayText.append(mo.cardInfos.get(0).cardNumber);
            displayText.append(TicketApplication.getStr(R.string.pay_text));
        }
        return displayText.toString();
    }

    public String getTotalTicketServiceFee() {
        return mo.totalTicketServiceFee;
    }

    public String[] getActivityMsg() {
        return mo.activityMsg;
    }

    public List<TicketOrderMo> getTicketOrderInfos() {
        return mo != null ? mo.ticketInfos : null;
    }

    //优先使用重新拼装的商品参数
    public String getGoodParamJson() {
        // newGoodParamJson, from setGoodInfo, takes precedence whenever it is non-empty.
        return StringUtil.isNullOrEmpty(newGoodParamJson) ? goodParamJson : newGoodParamJson;
    }

    //使用优惠卡时保存使用的优惠卡信息
    public String getPromotionsJson() {
        MemberCardVo cardVo = getCardInfo();
        // Only a first card that is a right card yields a one-element promotion list; any other
        // case returns an empty string.
        if (cardVo != null && cardVo.isRightCard()) {
            return JsonUtil.toJson(buildPromotionList(cardVo));
        }
        return "";
    }

    private List<RightCardPromotionMo> buildPromotionList(MemberCardVo cardVo) {
        RightCardPromotionMo mo = buildPromotionMo(cardVo);
        List<RightCardPromotionMo> list = new ArrayList<>();
        list.add(mo);
        return list;
    }

    private RightCardPromotionMo buildPromotionMo(MemberCardVo cardVo) {
        RightCardPromotionMo mo = new RightCardPromotionMo();
        // The password goes into the promotion as DESUtils hex output, so getPromotionsJson
        // carries the encrypted form in cardPassword.
        mo.cardPassword = encryptPassword(cardVo.getPassword());
        mo.cardNumber = cardVo.getCardNumber();
        mo.cardType = cardVo.getCardType();
        return mo;
    }

    private String encryptPassword(String password) {
        return DESUtils.encryptHexUseIV(password, "DES_KEY_PLACEHOLDER");
    }

    public String getPayMethod() {
        return mo != null ? mo.payMethod : "";
    }
}
