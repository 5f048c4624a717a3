/*
 * Backs an order-confirmation screen with two independent sections. For member cards,
 * loadMemberCardList fills the activation tip, the required-info list and the observable flags.
 * clickListener then routes a tap to the H5 card list, the personal-info page or card activation.
 * For pickup, initDefaultPickup seeds place and time once, and the selectors open H5 pages under
 * this class's request codes. Their results return through onActivityResult as JSON and feed
 * updatePickup or updatePickupTime. pickupData is the shared state, and the observable fields
 * mirror it for data binding. setPickupTexts must run before any other call to initDefaultPickup,
 * because the initialized flag makes later calls no-ops.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.watlas.bridge.OrderParamStore;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.PersonalInfoParamsBuilder;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PickupData;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.tracker.PageTracker;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class OrderConfirmViewModel extends BaseViewModel {

    /**
     * These two distinct codes are how onActivityResult tells a pickup-place result from a
     * pickup-time result.
     */
    private static final int REQUEST_CODE_PICKUP_PLACE = 1000;
    private static final int REQUEST_CODE_FULFILL_TIME = 1001;

    public PickupData pickupData;

    public ObservableField<SpannedString> activateTips = new ObservableField<>();
    private MemberCardVo memberCard;
    private MemberCardListVo memberCardList;
    private ArrayList<String> cardRequireSet = new ArrayList<>();
    public ObservableBoolean needPerfectPersonalInfo = new ObservableBoolean(false);
    public ObservableBoolean hasMemberCard = new ObservableBoolean(false);
    public ObservableBoolean fulfillFlag = new ObservableBoolean(false);
    public ObservableField<String> placeText = new ObservableField<>();
    public ObservableField<String> seatText = new ObservableField<>();
    public ObservableBoolean hasSeat = new ObservableBoolean(false);
    public ObservableField<String> fulfillTimeText = new ObservableField<>();
    /**
     * These are the default time labels. setPickupTexts replaces them, and initDefaultPickup and
     * updatePickup read whichever values are current.
     */
    private String anyTimeText = TicketApplication.getStr(R.string.pickup_goods_at_any_time);
    private String asSoonAsPossibleText = TicketApplication.getStr(R.string.pickup_goods_as_soon_as_possible);
    /**
     * "SELF" is the fallback fulfillment type used both when seeding pickupData and in
     * getFulfillType.
     */
    private String SELF_FULFILL_TYPE = "SELF";
    /**
     * Once this is true, initDefaultPickup, resetPickup and the tail of setPickupTexts change
     * nothing. No code in this class sets it back to false.
     */
    private boolean initialized;

    private AConfirmOrderInterface confirmOrderInterface;

    public OrderConfirmViewModel(Activity context) {
        super(context);
    }

    public void loadMemberCardList(MemberCardListVo respMemberCardList) {
        // Invalid input only clears hasMemberCard and keeps any earlier memberCard and
        // memberCardList. On valid input the first card becomes memberCard. memberCardList must be
        // assigned before buildActivateTips, because that method reads the list size.
        if (!isValidMemberCardList(respMemberCardList)
                || respMemberCardList.listMemberCardVo.size() <= 0) {
            hasMemberCard.set(false);
            return;
        }
        memberCard = respMemberCardList.listMemberCardVo.get(0);
        memberCardList = respMemberCardList;
        activateTips.set(buildActivateTips());
        setCardRequireSet(respMemberCardList.getCardRequireSet());

        needPerfectPersonalInfo.set(respMemberCardList.hasNeedPerfectedPersonalInfo());
        hasMemberCard.set(true);
    }

    public void resetPickup(boolean fulfillFlag){
        initDefaultPickup(fulfillFlag);
    }

    /**
     * The tapped position is ignored. With more than one card the tap opens the card list page.
     * With exactly one card it opens the personal-info form if that is needed, otherwise it starts
     * activation.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            if (isValidMemberCardList(memberCardList)
                    && memberCardList.listMemberCardVo.size() > 1) {
                openMemberCardPage();
            } else {
                if (needPerfectPersonalInfo.get()) {
                    navigatePersonalInfo();
                } else {
                    activateMemberCard();
                }
            }
        }
    };

    /**
     * An empty label falls back to the "please select" string. checkFulfillTimeSelected later
     * treats that string as "no time chosen yet".
     */
    public void setPickupTexts(boolean fulfillFlag, String anyTimeText, String asSoonAsPossibleText){
        if (!StringUtil.isEmpty(anyTimeText)){
            this.anyTimeText = anyTimeText;
        }else{
            this.anyTimeText =TicketApplication.getStr(R.string.plase_select);
        }
        if (!StringUtil.isEmpty(asSoonAsPossibleText)){
            this.asSoonAsPossibleText = asSoonAsPossibleText;
        }else{
            this.asSoonAsPossibleText =TicketApplication.getStr(R.string.plase_select);
        }

        initDefaultPickup(fulfillFlag);
    }

    public void initDefaultPickup(boolean fulfillFlag){
        if (initialized){
            return;
        }
        initialized = true;
        this.fulfillFlag.set(fulfillFlag);
        if (pickupData == null){
            pickupData = new PickupData();
        }

        // The pickup place is always reset to the cinema counter, with the any-time label and the
        // SELF type.
        pickupData.place = TicketApplication.getStr(R.string.cinema_counter);
        pickupData.fulfillTime = anyTimeText;
        pickupData.fulfillType = SELF_FULFILL_TYPE;
        placeText.set(pickupData.place);
        fulfillTimeText.set(pickupData.fulfillTime);
    }

    public void updatePickup(PickupData pickupData){
        if (this.pickupData == null){
            this.pickupData = new PickupData();
        }
        // Only results carrying changeFlag are applied. A non-empty place also brings its row,
        // column and hall id. The seat text is row and column concatenated with no separator, and
        // hasSeat follows whether that text is empty.
        if (pickupData != null && pickupData.changeFlag){
            if (!StringUtil.isEmpty(pickupData.place)){
                this.pickupData.place = pickupData.place;
                placeText.set(this.pickupData.place);

                this.pickupData.row = pickupData.row;
                this.pickupData.column = pickupData.column;
                seatText.set(this.pickupData.row + this.pickupData.column);
                hasSeat.set(!StringUtil.isEmpty(seatText.get()));

                this.pickupData.hallId = pickupData.hallId;
            }
            if (!StringUtil.isEmpty(pickupData.fulfillType)){
                this.pickupData.fulfillType = pickupData.fulfillType;
            }
            // A place counts as the counter when the counter string ends with it, and then it gets
            // the any-time label. Any other place gets the as-soon-as-possible label. Because the
            // place changed, the posted time is cleared.
            if (this.pickupData.place != null
                    && TicketApplication.getStr(R.string.cinema_counter).endsWith(this.pickupData.place)){
                //影院前台
                fulfillTimeText.set(anyTimeText);
            }else{
                fulfillTimeText.set(asSoonAsPossibleText);
            }
            this.pickupData.fulfillTime = fulfillTimeText.get();
            this.pickupData.fulfillTimePost = "";
        }
    }

    /**
     * The time label changes only when the result has one. A non-empty post time gets seconds
     * appended, so "18:30" becomes "18:30:00". An empty post time clears the stored value.
     */
    public void updatePickupTime(PickupData pickupData){
        if (this.pickupData == null){
            this.pickupData = new PickupData();
        }
        if (pickupData != null){
            if (!StringUtil.isEmpty(pickupData.fulfillTime)){
                this.pickupData.fulfillTime = pickupData.fulfillTime;
                fulfillTimeText.set(this.pickupData.fulfillTime);
            }
            if (!StringUtil.isEmpty(pickupData.fulfillTimePost)){
                this.pickupData.fulfillTimePost = pickupData.fulfillTimePost + ":00";
            }else{
                this.pickupData.fulfillTimePost = "";
            }
        }
    }
    public void navigatePersonalInfo() {
        if(!isActivityAlive()){
            return;
        }
        // Uses the fixed request code 105, which is not one of the two codes handled in
        // onActivityResult below.
        ObjectFactory.newMemberPerfectPersonalInfoNavigator()
                .params(PersonalInfoParamsBuilder.create()
                .setCardRequireList(cardRequireSet)).startForResult(activity, 105);
    }

    public void activateMemberCard() {
        if(!isActivityAlive()){
            return;
        }

        // Only an unactivated card starts the password-setup flow. Payment info is then flagged
        // for reload once that page has been launched.
        if (memberCard != null && !memberCard.getIsActivate()) {
            ObjectFactory.newInitCardPasswordNavigator().params(MemberCardIntent.create()
                    .setMemberCard(memberCard))
                    .startForResult(activity, 104);

            if (confirmOrderInterface  != null){
                confirmOrderInterface.setNeedReLoadPayInfo(true);
            }
        }
    }

    public void openMemberCardPage(){
        if(!isActivityAlive()){
            return;
        }

        // The card list is opened without a request code, so no result comes back here. The
        // payment reload flag is set right away instead.
        String cardUrl = H5UrlBuilder.getCardListInitUrl();
        HashMap<String, String> param = new HashMap<>();
        param.put("url", cardUrl);
        param.put("title", TicketApplication.getStr(R.string.my_member_card));
        com.norrerel.watlas.base.WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", param);

        if (confirmOrderInterface  != null){
            confirmOrderInterface.setNeedReLoadPayInfo(true);
        }
    }


    /**
     * Requires memberCardList to be set. The card count fills the tip text, and the "activate now"
     * suffix follows four spaces in color c6.
     */
    public SpannedString buildActivateTips() {
        Spanny spanny = new Spanny();
        spanny.append(TicketApplication.getStr(R.string.member_card_need_activate_tips, memberCardList.listMemberCardVo.size()));
        spanny.appendWithSpan("    " + TicketApplication.getStr(R.string.activating_now),
                ColorUtil.getColor(R.color.c6));
        return new SpannedString(spanny);
    }

    /**
     * Valid means both the wrapper and its card list are non-empty according to AppUtils.
     */
    private boolean isValidMemberCardList(MemberCardListVo memberCardList) {
        return !AppUtils.getInstance().isEmpty(memberCardList)
                && !AppUtils.getInstance().isEmpty(memberCardList.listMemberCardVo);
    }

    /**
     * Replaces the contents while keeping the same list instance that navigatePersonalInfo passes
     * on.
     */
    public void setCardRequireSet(Set<String> cardRequireSet) {
        this.cardRequireSet.clear();
        this.cardRequireSet.addAll(cardRequireSet);
    }

    public void setConfirmOrderInterface(AConfirmOrderInterface confirmOrderInterface) {
        this.confirmOrderInterface = confirmOrderInterface;
    }

    public String getFulfillType(){
        if (pickupData != null && !StringUtil.isEmpty(pickupData.fulfillType)){
            return pickupData.fulfillType;
        }else{
            return SELF_FULFILL_TYPE;
        }
    }

    /**
     * Returns place followed by seat, skipping empty parts. The result is an empty string when
     * pickupData is null.
     */
    public String getSeatText(){
        StringBuilder builder = new StringBuilder();
        if (pickupData != null){
            if (!StringUtil.isEmpty(placeText.get())){
                builder.append(placeText.get());
            }
            if (!StringUtil.isEmpty(seatText.get())){
                builder.append(seatText.get());
            }
        }
        return builder.toString();
    }

    /**
     * Returns null rather than an empty string when no post time is stored.
     */
    public String getFulfillTimePost(){
        if (pickupData != null && !StringUtil.isEmpty(pickupData.fulfillTimePost)){
            return pickupData.fulfillTimePost;
        }else{
            return null;
        }
    }

    public void openPickupSelector(String jsonPlaces){
        if (!isActivityAlive()){
            return;
        }

        // The current pickupData goes to the URL builder, so the page can show the existing
        // selection.
        String url = H5UrlBuilder.getPickPositionUrl(jsonPlaces, pickupData);
        HashMap<String, String> parameter = new HashMap<>();
        com.norrerel.watlas.base.WatlasContext.getNavigatorService().navigatorTo(activity, url, parameter, REQUEST_CODE_PICKUP_PLACE, null);
    }

    public void openFulfillTimeSelector(String pickTimeJson){
        if (!isActivityAlive()){
            return;
        }
        String url = H5UrlBuilder.getPickTimeUrl(pickTimeJson, pickupData);
        HashMap<String, String> parameter = new HashMap<>();
        com.norrerel.watlas.base.WatlasContext.getNavigatorService().navigatorTo(activity, url, parameter, REQUEST_CODE_FULFILL_TIME, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are read only when the activity returned OK. Any extraction or JSON parse
        // failure is caught and printed, leaving pickup state unchanged.
        if (resultCode == Activity.RESULT_OK){
            try {
                String result =  OrderParamStore.extractResultData(data);
                switch (requestCode){
                    case REQUEST_CODE_PICKUP_PLACE:
                        if (!StringUtil.isEmpty(result)){
                            PickupData pickData = JsonUtil.parseObject(result, PickupData.class);
                            updatePickup(pickData);
                        }
                        break;
                    case REQUEST_CODE_FULFILL_TIME:
                        if (!StringUtil.isEmpty(result)){
                            PickupData pickData = JsonUtil.parseObject(result, PickupData.class);
                            updatePickupTime(pickData);
                        }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A return of true means the order should not proceed. It is true with a dialog when the time
     * is still the "please select" label, and true without a dialog when pickupData is null. It
     * returns false only when a real time is stored.
     */
    public boolean checkFulfillTimeSelected(){
        if (pickupData != null){
            if (TicketApplication.getStr(R.string.plase_select).equals(pickupData.fulfillTime)){
                    DialogManager.getInstance().showMessageDialog(activity,
                            TicketApplication.getStr(R.string.plase_select_pickup_time),
                            TicketApplication.getStr(R.string.i_know),
                            null,
                            null).show();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 设置ListView 高度
     */
    public int measureListViewHeight(ListView listView) {
        if (listView == null)
            return -1;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return -1;
        }
        // Each row is inflated and measured with an unspecified spec. Goods rows are multiplied by
        // their category count, so a 60px row with 3 categories adds 180. Dividers add (count - 1)
        // times the divider height, for example 3 rows with 2px dividers add 4. Without a list
        // view or adapter the method returns -1 and changes nothing.
        float totalHeight = 0.0F;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            int itemH = listItem.getMeasuredHeight();

            Object listItemObj = listAdapter.getItem(i);
            if (listItemObj instanceof OrderGoodVO) {
                OrderGoodVO vo = (OrderGoodVO) listItemObj;
                if (vo != null && vo.categoryIds != null && vo.categoryIds.size() > 0) {
                    itemH = itemH * vo.categoryIds.size();
                }
            }

            totalHeight += itemH;
        }
        totalHeight += listView.getDividerHeight() * Math.max(count - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Assumes the ListView already has layout params. The list gets a fixed height equal to
        // the sum, which is also returned.
        params.height = (int) totalHeight;
        listView.setLayoutParams(params);
        return params.height;
    }

    public void trackOrderConfirmPage(){
        // Sends the fulfillment flag as "Y" or "N", along with the effective fulfillment type,
        // account id and channel code, under the field keys exactly as spelled.
        PageTracker.getInstance().sendAction("ORDER_CONFIRM_PAGE",
                "ORDER_CONFIRM_ACTION",
                "filful_flag", fulfillFlag.get() ? "Y" : "N",
                "filful_type", getFulfillType(),
                "account_id", LoginManager.getInstance().getAccountId(),
                "channel_code", TicketBaseApplication.getChannelCode());
    }
}
