/*
 * Wraps one PayToolMo as a row in a payment-method list and works out what the row shows: name,
 * icon, icon colour, balance tips, and whether the row can be picked. setCanUse, setTotal and
 * setMemberCardVo each recompute the enable flag, the need-recharge flag and the tips from the
 * model, the attached member card and the order total. setTotal reads canUse and the member card,
 * so set those before it. The model is held by reference and setPayTooName writes into it.
 * setSelect maps a -1/0 flag onto the selected or unselected icon text and colour through
 * bitmasks.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableInt;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

/**
 * Serializable so a row can be passed along whole; the observable fields below are serialized with
 * it.
 */
public class PayToolVo implements Serializable{

    public final static String WEIXIN="WEIXIN";
    public final static String UNIONPAY="UNIONPAY";
    public final static String XFB = "XFB";
    public  final static String ALIPAY="ALIPAY";
    public  final static String CARD="CARD";
    /**活动附加支付工具的标识枚举*/
    public final static String ACTIVITYALLCARD = "ACTIVITYALLCARD";
    /**除了礼品卡和权益卡之外的所有支付工具*/
    public final static String ALL_EXPECT_GIFTCARD_RIGHTSCARD = "ALL_EXPECT_GIFTCARD_RIGHTSCARD";
    /**除活动、礼品卡和权益卡之外的其它支付工具*/
    public static final String ALLOTHER = "ALLOTHER";
    /**选中的字体值*/
    public static final int SELECT_INT = -1;
    /**未选中字体值*/
    public static final int UNSELECT_INT = 0;
    /**选中图标*/
    public final static int SELECT = TicketApplication.getInstance().getResources().getIdentifier("iconf_roundcheckfill","string", TicketBaseApplication.getInstance().getPackageName());
    /**反选图标*/
    public final static int UNSELECT = TicketApplication.getInstance().getResources().getIdentifier("iconf_round","string", TicketBaseApplication.getInstance().getPackageName());
    /**选中颜色*/
    public final static int SELECT_COLOR = TicketApplication.getInstance().getResources().getColor(R.color.auxiliary);
    /**反选颜色*/
    public final static int UN_SELECT_COLOR = TicketApplication.getInstance().getResources().getColor(R.color.line_color);
    /**禁止使用颜色*/
    public final static int ENABLE_COLOR = TicketApplication.getInstance().getResources().getColor(R.color.enable_text);
    /**普通颜色*/
    public final static int NORMAL_COLOR = TicketApplication.getInstance().getResources().getColor(R.color.normal_text);
    /**警示颜色*/
    public final static int WARRING_COLOR = TicketApplication.getInstance().getResources().getColor(R.color.import_text);

    /**
     * canUse holds the result of the availability check; enable can later be turned off by
     * setTotal even while canUse stays true.
     */
    private boolean canUse=true;
    private boolean enable = true;
    private String total;
    /**
     * Public and read directly by initPayToolTips; only setBalance guards it against empty values.
     */
    public  String balance;
    private PayToolMo payToolMo;
    private int iconResoutceId;
    private int balanceColor;
    /** 支付工具图标 */
    private String payMethodIcon;
    /** 支付工具图标颜色 */
    private int payMethodIconColor;
    private MemberCardVo memberCardVo;
    private String headName;
    private String activityTag = null;
    /**选中状态的图标文案*/
    public ObservableInt selectText = new ObservableInt();
    /**选中状态的颜色*/
    public ObservableInt selectColor = new ObservableInt();

    public PayToolVo(PayToolMo payToolMo){
        this.payToolMo = payToolMo;
        initIconResourceId();
    }


    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        // enable follows canUse here; setTotal may later switch enable off again for an
        // insufficient balance.
        this.canUse = canUse;
        this.enable = canUse;
        // Runs after enable is set because the icon colour turns grey when enable is false.
        initPayToolIcon();
        // The disabled-state tip is only replaced when the model gives a cause; otherwise any
        // earlier value stays.
        if (!isCanUse() && !StringUtil.isNullOrEmpty(payToolMo.invalidPayCause)) {
            setPayToolNotCanUseTips(payToolMo.invalidPayCause);
        }
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        // An empty total leaves every flag and colour unchanged.
        if(StringUtil.isNullOrEmpty(total)){
            return;
        }else {
            this.total = total;
            if (isCanUse()) {
                balanceColor = NORMAL_COLOR;
                enable = true;
                // When the balance is enough, the existing tips are kept. When it is short and
                // isUnchargeable returns true, the row stays enabled with the need-recharge tip.
                // Otherwise the row is disabled with the cannot-recharge tip.
                if (MemberCardHelper.getInstance().isBalanceInsufficient(this.total, getMemberCardVo())) {
                    if (MemberCardHelper.getInstance().isUnchargeable(getMemberCardVo())) {
                        needRechaege = true;
                        setPayToolTips(TicketApplication.getStr(R.string.tips_need_recharge));
                    } else {
                        needRechaege = false;
                        enable = false;
                        setPayToolTips(TicketApplication.getStr(R.string.tips_can_not_recharge));
                    }
                }
            } else {
                balanceColor = ENABLE_COLOR;
                needRechaege = false;
                enable = false;
            }
            // Re-resolves the icon. In the cloud flavour this reruns initPayToolIcon, so the grey
            // colour picks up the new needRechaege and enable values.
            initIconResourceId();
        }
    }

    /**
     * Takes SELECT_INT (-1) or UNSELECT_INT (0). With -1, SELECT&-1 gives SELECT and
     * ~(-1)&UNSELECT gives 0, so the text is SELECT. With 0 the text is UNSELECT. Any other value
     * mixes bits of both ids.
     */
    public void setSelect(int select){
        int s1 =SELECT&select;
        int s2 = (~select)&UNSELECT;
        int text = s1|s2;
        // The colour is only written when the text changes, so the two observables stay paired.
        if (selectText.get() != text) {
            int color1 = SELECT_COLOR&select;
            int color2 = (~select)&UN_SELECT_COLOR;
            int color = color1|color2;
            selectText.set(text);
            selectColor.set(color);
        }
    }

    public String getPayToolName(){
        // Card rows show the member card name. Other rows append the extra tip in brackets, e.g.
        // name "Pay" with tip "new" gives "Pay(new)".
        if(isCardPlatformType()&&memberCardVo!=null&&!StringUtil.isNullOrEmpty(memberCardVo.getCardName())){
            return memberCardVo.getCardName();
        }
        if (!AppUtils.getInstance().isEmpty(paytoolOnlyTips)) {
            return payToolMo.payToolName + "(" + paytoolOnlyTips + ")";
        }else {
            return payToolMo.payToolName;
        }
    }
    /**
     * 是否需要充值
     */
    private boolean needRechaege = false;
    /**
     * 是否为最后一项
     */
    private boolean isLast = false;
    /**附加在支付工具名称后的提示*/
    private String  paytoolOnlyTips;

    public String getLastCardNumber(){
        String ergeString = "";
        // Needs a card number longer than 4 characters: "6222001234" gives "(1234)", while a
        // number of exactly 4 characters gives "".
        if(isCardPlatformType()&&memberCardVo!=null && !StringUtil.isNullOrEmpty(memberCardVo.getCardName()) && !StringUtil.isNullOrEmpty(memberCardVo.getCardNumber()) && memberCardVo.getCardNumber().length() > 4 ){
            ergeString = memberCardVo.getCardNumber().substring(memberCardVo.getCardNumber().length() - 4, memberCardVo.getCardNumber().length());
            ergeString = "(" + ergeString + ")";
        }
        return ergeString;
    }

    public String getPayToolId(){
        return payToolMo.payToolId;
    }

    public String getPayToolPlatformType(){
        // Returns "" rather than null so callers can call toLowerCase and build resource names
        // safely.
        if(payToolMo!=null && !StringUtil.isNullOrEmpty(payToolMo.payToolPlatformType)){
            return payToolMo.payToolPlatformType;
        }
        return "";
    }

    public MemberCardVo getMemberCardVo() {
        return memberCardVo;
    }

    /**
     * A null card is ignored entirely. Otherwise the card's balance and description overwrite the
     * balance and the model's tool name, if they are non-empty, and the tips are rebuilt from the
     * new balance.
     */
    public void setMemberCardVo(MemberCardVo memberCardVo) {
        if (memberCardVo != null) {
            this.memberCardVo = memberCardVo;
            setBalance(getMemberCardVo().getBalance());
            setPayTooName(getMemberCardVo().getDecription());
            setPayToolTips(initPayToolTips());
        }
    }
    /**
     * Unlike setMemberCardVo, balance, name and tips are still applied when the card is null.
     */
    public void setMemberCardVoAndBalance(MemberCardVo memberCardVo,String balance ,String payToolName) {
        if (memberCardVo != null) {
            this.memberCardVo = memberCardVo;
        }
        setBalance(balance);
        setPayTooName(payToolName);
        setPayToolTips(initPayToolTips());
    }


    public boolean hasReseyvedPhoneNumber(){
        if(memberCardVo!=null&&!StringUtil.isNullOrEmpty(memberCardVo.getCardMobile())){
            return true;
        }
        return false;
    }

    private void initIconResourceId(){
        // The cloud flavour uses font-icon text from initPayToolIcon. Other flavours look up a
        // drawable named "icon_" plus the lower-case platform type, e.g. CARD gives "icon_card",
        // and fall back to the app icon when none exists.
        if(AppGlobals.flavorConfig.isCloudTicket()){ //云票
            initPayToolIcon();
        }else{ //正常票务
            try {
                int id = TicketApplication.getInstance().getResources().getIdentifier("icon_"+getPayToolPlatformType().toLowerCase(), "drawable", TicketApplication.getInstance().getPackageName());
                if (id == 0) {
                    id = R.mipmap.app_icon;
                }
                iconResoutceId = id;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void initPayToolIcon() {
        // An "iconf_<type>" string resource becomes the icon text. If none exists, the previous
        // payMethodIcon is kept.
        int id = TicketApplication.getRes().getIdentifier("iconf_" + getPayToolPlatformType().toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
        if (id != 0) {
            payMethodIcon = TicketApplication.getStr(id);
        }

        if (enable) {
            // Enabled rows take a per-type "pay_icon_color_<type>" colour if one exists. A row
            // needing a recharge is then overridden to grey b3.
            int idc = TicketApplication.getRes().getIdentifier("pay_icon_color_" + getPayToolPlatformType().toLowerCase(), "color", TicketApplication.getInstance().getPackageName());
            if (idc != 0) {
                payMethodIconColor = TicketApplication.getRes().getColor(idc);
            }

            if (needRechaege){
                payMethodIconColor = TicketApplication.getRes().getColor(R.color.b3);
            }
        } else {
            payMethodIconColor = TicketApplication.getRes().getColor(R.color.b3);
        }
    }

    public String getPayToolTips() {
        // Which tip is shown depends on canUse alone, not on enable.
        if (isCanUse()) {
            return payToolTips;
        } else {
            return payToolNotCanUseTips;
        }
    }

    public void setPayToolTips(String payToolTips) {
        this.payToolTips = payToolTips;
    }
    /**支付工具可使用时候的提示语*/
    private String payToolTips;
    /**支付工具不可使用时候的提示语*/
    private String payToolNotCanUseTips;

    public void setPayToolNotCanUseTips(String payToolNotCanUseTips) {
        this.payToolNotCanUseTips = payToolNotCanUseTips;
    }

    public boolean showPayToolTips(){
        return !StringUtil.isNullOrEmpty(getPayToolTips()) ;
    }

    public String initPayToolTips() {
        // Only card rows with a known balance get a tip: the balance label, a space, then the
        // balance formatted by MemberCardHelper.
        if(!StringUtil.isNullOrEmpty(balance)&&CARD.equals(getPayToolPlatformType())){
            return (TicketApplication.getStr(R.string.balance) + " "+ MemberCardHelper.getInstance().formatPrivilegeValue(balance, 0, null, 403));
        }
        return "";
    }



    @Override
    public PayToolVo clone(){
        // The copy shares the same PayToolMo, so a later setPayTooName on either object renames
        // both. total, activityTag, paytoolOnlyTips and the recharge state are not copied.
        PayToolVo mo = new PayToolVo(payToolMo);
        mo.setMemberCardVoAndBalance(memberCardVo,balance,payToolMo.payToolName);
        mo.setIconResoutceId(iconResoutceId);
        mo.setPayMethodIcon(payMethodIcon);
        mo.setPayMethodIconColor(payMethodIconColor);
        mo.setHeadName(headName);
        // Called after the icon setters, so it recomputes enable, icon and colour and may
        // overwrite the copied values.
        mo.setCanUse(isCanUse());
        mo.setIsLast(isLast);
        return mo;
    }

    public void setBalance(String balance){
        if(!StringUtil.isNullOrEmpty(balance)){
            this.balance = balance;
        }
    }

    public void setPayTooName(String payTooName){
        if(!StringUtil.isNullOrEmpty(payTooName)){
            // Writes into the shared model, not into a field of this object.
            payToolMo.payToolName=payTooName;
        }
    }
    public int getIconResoutceId() {
        return iconResoutceId;
    }
    public void setIconResoutceId(int iconResoutceId){
        this.iconResoutceId = iconResoutceId;
    }

    public String getPayMethodIcon() {
        return payMethodIcon;
    }

    public void setPayMethodIcon(String payMethodIcon) {
        this.payMethodIcon = payMethodIcon;
    }

    public int getPayMethodIconColor() {
        return payMethodIconColor;
    }

    public void setPayMethodIconColor(int payMethodIconColor) {
        this.payMethodIconColor = payMethodIconColor;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public boolean isCardPlatformType(){
        return CARD.equals(getPayToolPlatformType());
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public int getBalanceColor() {
        return balanceColor;
    }

    public boolean isNeedRechaege() {
        return needRechaege;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public boolean isLast() {
        return isLast;
    }


    public String getPaytoolOnlyTips() {
        return paytoolOnlyTips;
    }

    public void setPaytoolOnlyTips(String paytoolOnlyTips) {
        // Empty values are ignored, so once set this tip cannot be cleared through the setter.
        if(!StringUtil.isNullOrEmpty(paytoolOnlyTips)){
            this.paytoolOnlyTips = paytoolOnlyTips;
        }
    }


/**
 * 支付方式配置ID
 */
public   String getPaymentConfigId(){
    if(payToolMo!=null){
       return payToolMo.paymentConfigId;
    }
    return null;
}
    /**
     * 支付方式代码
     */
public String getPaymentMethodCode() {
    if(payToolMo!=null){
        return payToolMo.paymentMethodCode;
    }
    return null;
}
    /**
     * 预设支付方式
     */
public  Boolean isCurrentPayMethodFlag(){
        return  payToolMo.currentPayMethodFlag;
}
    /**
     * 是否允许支付
     */
public Boolean isPayFlag(){
        return payToolMo.payFlag;
};
    /**
     * 禁用说明
     */
public String invalidPayCause(){
        if(payToolMo!=null){
            return payToolMo.invalidPayCause;
        }
        return null;
}
}
