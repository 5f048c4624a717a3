/*
 * Drives a screen that lists member cards in one of two layouts: the user's own cards, or cards on
 * sale at the chosen cinema. Construction resolves the parameters from saved state or the
 * launching intent, picks the layout into params.type, and wires the request listeners and row
 * click handlers. Each onResume reloads the list through loadCards, and the matching listener
 * fills the shared adapter through bindCardList. Tapping an owned card sets selectedCard and
 * either queries it at once or first asks for its password through a dialog, whose callback stores
 * the password and resumes the query. A successful query leads to the card detail or recharge
 * screen, while unactivated cards may first pass through a personal-info screen whose result leads
 * on to activation.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannedString;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.norrerel.watlas.base.WatlasContext;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.CinemaCardParams;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.PersonalInfoParamsBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CodesVo;
import com.quanonix.ticket.app.presenter.vModel.EmptyScanResultVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PaymentVo;
import com.quanonix.ticket.app.ui.activity.MemberCardListActivity;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.GetDiscoveryInfoRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.pay.callback.CardPasswordCallBack;
import com.quanonix.ticket.common.pay.callback.InPutPassWordCallBack;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Public observable fields are read by the bound layout; private fields hold the card being acted
 * on and the request listeners, which are all created once in the constructor.
 */
public class MemberCardListViewModel extends BaseViewModel {

    /**
     * Title bar model built in initHeader; its right-hand add label is shown only for the plain
     * card list.
     */
    public CommonHeaderContract.View header;
    public ObservableBoolean showLoading = new ObservableBoolean();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> errorMessage = new ObservableField<>();
    public ObservableField<AdapterModule<MemberCardVo>> cardAdapter = new ObservableField<>();
    public ObservableField<Object> dialog = new ObservableField<>();
    public LoadingStateViewModel emptyView = new LoadingStateViewModel();
    /**
     * Starts from the flavor setting; the constructor overrides it with the cinema's own canApply
     * when a cinema is known.
     */
    public ObservableBoolean cardAppliable = new ObservableBoolean(
            AppGlobals.flavorConfig.memberCardAppliable());
    public ObservableBoolean cardBindable = new ObservableBoolean(
            AppGlobals.flavorConfig.memberCardbindable());
    /**
     * Changed by bindCardList after each refill of the adapter. It starts at -100, outside the
     * values -1 and 0 that the toggle produces, so the first bind is always a change and notifies
     * observers.
     */
    public ObservableInt listVersion = new ObservableInt(-100);
    public ObservableField<SpannedString> tipText = new ObservableField<>();
    public ObservableBoolean showUpgradeTip = new ObservableBoolean(false);
    /**
     * Flipped between 0 and -1 by XOR with -1: 0 ^ -1 = -1, then -1 ^ -1 = 0, so every bind gives
     * listVersion a new value.
     */
    private int refreshToggle = 0;
    private MemberCardService cardService;
    private ArticleService discoveryService;
    /**
     * One id tags every request from this instance, so destroy can cancel them all by it.
     */
    private int requestId = hashCode();
    /**
     * Card picked by the activation button, kept across the personal-info screen so activateCard
     * can still use it when the result with code 104 returns.
     */
    private MemberCardVo pendingCard;
    /**
     * Card being queried, set by requestCardDetail and openCardDetail. A successful query replaces
     * it with a fresh copy, and the success handlers compare its number against the response.
     */
    private MemberCardVo selectedCard;
    private MemberCardListVo cardListVo;
    private CodesPageAdapter codesAdapter;
    private InPutPassWordCallBack passwordCallback;
    private MtopResultListener<DiscoveryInfoMo> discoveryListener;
    private MtopResultListener<List<MemberCardMo>> cardListListener;
    private MtopResultListener<MemberCardMo> cardDetailListener;
    private MtopResultListener<MemberCardMo> refreshListener;
    /**
     * Union of personal-info requirements over all listed cards, rebuilt on each bind and passed
     * on by requireInfoClickListener.
     */
    private ArrayList<String> cardRequireList = new ArrayList<>();
    /**
     * Last password typed in the password dialog; queryCard sends it only while the selected
     * card's password is marked expired.
     */
    private String password;
    private String emptyMessage;
    private String cinemaLinkId = "";

    /**
     * Taken from params.initCardList. Mode 1 hides the add label and the upgrade tip, and requests
     * the owned list with the member-card-list API name.
     */
    private int mode = 0;

    private CinemaCardParams params;

    private CinemaVo cinema;
    /**
     * Stays at the plain card list when the params name no card type.
     */
    private String sourceType = "cardList";
    private MemberCardListActivity activity;

    public MemberCardListViewModel(Bundle savedInstanceState,
                                   Intent intent) {
        // Saved state wins over the launching intent. The saved bundle is the one
        // onSaveInstanceState returned, wrapped in an empty intent so the same parser reads both
        // sources.
        if (null != savedInstanceState) {
            params = CinemaCardIntentBuilder.paramsFromIntent(new Intent().putExtras(savedInstanceState));
        }
        if (null == params && null != intent) {
            params = CinemaCardIntentBuilder.paramsFromIntent(intent);
        }

        if (null != params) {
            cinema = params.selectCinema;
            // A params object without a selected cinema falls back to the cached cinema.
            if (null == cinema) {
                cinema = AppCache.getCinemaVo();
            }
            mode = params.initCardList;
            // a caller that names no source (the card list of the mine page) keeps the plain card list
            if (null != params.cardType) {
                sourceType = params.cardType;
            }
        }
        // Also covers a missing params object, so a cached cinema is still used.
        if (null == cinema) {
            cinema = AppCache.getCinemaVo();
        }
        if (null != cinema) {
            cardAppliable.set(cinema.canApply());
            cinemaLinkId = cinema.getCinemaLinkId();
        }
        // The order matters: initHeader writes params.type, and createClickListeners, called from
        // initAdapter, reads it to decide whether the row click handler is registered.
        initHeader();
        initServices();
        initCallbacks();
        initAdapter();
    }

    private void initHeader() {
        String title = TicketApplication.getStr(R.string.my_member_card);
        // params.type picks the click behaviour and the loading branch in loadCards. It is
        // set here for createCard and for cardList.
        if ("createCard".equals(sourceType)) {
            params.type = R.layout.recycle_discovery_card_item;
            title = TicketApplication.getStr(R.string.hot_sale_member_card);
            emptyMessage = TicketApplication.getStr(R.string.no_create_member_card);
        } else {
            emptyMessage = TicketApplication.getStr(R.string.no_member_card);
        }
        // The header starts with the back icon and the right label hidden; only the branch below
        // shows the label.
        int rightVisiblility = View.GONE;
        String rightLable = null;
        header = new TitleBarVo(View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE
                , null,
                title
        );
        if ("cardList".equals(sourceType)) {
            params.type = R.layout.listitem_member_card;
        }
        // The add-card label appears only for the plain list, outside mode 1, and when the flavor
        // allows binding cards.
        if ("cardList".equals(sourceType) && mode != 1 && cardBindable.get()) {
            rightVisiblility = View.VISIBLE;
            rightLable = TicketApplication.getStr(R.string.add_member_card);
            header.setRightLabel(rightLable);
            header.setRightVisibility(rightVisiblility);
        }
        tipText.set(createTipText());
    }

    private void initServices() {

        // Each lookup names the interface and its implementation class; queryCard repeats the card
        // service lookup if cardService is still null.
        cardService = ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        discoveryService = ShawshankServiceManager.getSafeShawshankService(
                ArticleService.class.getName(), DiscoveryRemote.class.getName());
    }

    private void initCallbacks() {
        createCardListListener();
        createDiscoveryListener();
        createCardDetailListener();
        createRefreshListener();
        createPasswordCallback();
    }

    private void initAdapter() {
        // Items start empty and are filled by bindCardList; the two BR ids are the variables each
        // row binds for its card and its position.
        AdapterModule<MemberCardVo> adapter = new AdapterModule<>(null, BR.memberCard, BR.memberCardPosition, true);
        adapter.setClickListeners(createClickListeners());
        // The field is reassigned rather than set, which works because this runs in the
        // constructor, before any binding reads the field.
        cardAdapter = new ObservableField<>(adapter);
    }

    private SparseArray<OnClickListener> createClickListeners() {
        SparseArray<OnClickListener> array = new SparseArray<>();
        // For owned cards this refreshes the card with refreshListener, which ends on the recharge
        // screen; for cards on sale it opens the rule page.
        array.append(BR.rightBottomClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (R.layout.listitem_member_card == params.type) {
                    loadCard(position);
                } else if (R.layout.recycle_discovery_card_item == params.type) {
                    openCardDetail(position);
                }
            }
        });
        //查看实体卡号
        array.append(BR.barcodeClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                openCardInfo(position);
            }
        });
        //开通会员卡
        array.append(BR.bottomClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                onCardItemClick(position);
            }
        });

        // The whole-row click is registered only for the on-sale layout, where onCardClick routes
        // it to openCardDetail.
        if (R.layout.recycle_discovery_card_item == params.type) {
            //打开会员卡详情
            array.append(BR.memberCardItemClick, new OnClickListener() {
                @Override
                public void onClick(int position) {

                    onCardClick(position, params.type);
                }
            });
        }
        return array;
    }

    /**
     * Shows the card's cinema name and number in a codes dialog that reuses the adapter given
     * through setCodesAdapter; an empty list shows nothing.
     */
    private void openCardInfo(int position) {
        if (!AppUtils.getInstance().isEmpty(cardListVo.listMemberCardVo) && position <= cardListVo
                .listMemberCardVo.size()) {
            String companyName = cardListVo.listMemberCardVo.get(position).getCardCinemaName();
            String cardNumber = cardListVo.listMemberCardVo.get(position).getCardNumber();
            dialog.set(new CodesVo(companyName, cardNumber, codesAdapter));
        }
    }

    /**
     * Builds the rule-and-apply page address from the card's use policy and cinema, tagged with
     * the SHOPPING_MALL source, and opens it on the h5 route under a card detail title.
     */
    private void openCardDetail(int position) {
        if (!AppUtils.getInstance().isEmpty(cardListVo.listMemberCardVo) && position <= cardListVo
                .listMemberCardVo.size()) {
            selectedCard = cardListVo.listMemberCardVo.get(position);
            String cardRuleWithApplyUrl = H5UrlBuilder.getCardRuleWithApplyUrl(selectedCard
                    .getUsePolicyId(), selectedCard.getCardCinemaLinkId(), "SHOPPING_MALL");
            HashMap<String, String> map = new HashMap<>();
            map.put("url", cardRuleWithApplyUrl);
            map.put("title", TicketApplication.getStr(R.string.card_detail_title));
            WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", map);
        }
    }

    /**
     * Does nothing for an empty list; otherwise it goes through requestCardDetail with
     * refreshListener, so a successful query ends in openCard.
     */
    private void loadCard(int position) {
        if (!AppUtils.getInstance().isEmpty(cardListVo.listMemberCardVo) && position <= cardListVo.listMemberCardVo.size()) {
            requestCardDetail(position, refreshListener);
        }
    }

    /**
     * Passes the four fields that identify the card to the recharge route.
     */
    private void navigateToRecharge(MemberCardVo cardVo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardType", cardVo.getCardType());
        map.put("cardNumber", cardVo.getCardNumber());
        map.put("leaseCode", cardVo.getLeaseCode());
        map.put("cardCinemaLinkId", cardVo.getCardCinemaLinkId());
        WatlasContext.getNavigatorService()
                .navigatorTo("yunzhi", "cardRecharge",
                        map);
    }

    private void navigateToRechargeFromList(MemberCardVo cardVo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardType", cardVo.getCardType());
        map.put("cardNumber", cardVo.getCardNumber());
        map.put("leaseCode", cardVo.getLeaseCode());
        map.put("cardCinemaLinkId", cardVo.getCardCinemaLinkId());
        WatlasContext.getNavigatorService()
                .navigatorTo("yunzhi", "cardRecharge",
                        map);
    }

    /**
     * The card is remembered before leaving, because activation may have to wait until the
     * personal-info screen returns with request code 104.
     */
    private void onCardItemClick(int position) {
        if (!AppUtils.getInstance().isEmpty(cardListVo.listMemberCardVo) && position <= cardListVo.listMemberCardVo.size()) {
            pendingCard = cardListVo.listMemberCardVo.get(position);
            if (pendingCard.hasNeedPerfectedPersonalInfo()) {
                requestPersonalInfo(104, pendingCard.getCardRequireList());
            } else {
                activateCard();
            }
        }
    }

    /**
     * Public so that the result path can call it. With no pending card, or one already activated,
     * nothing starts; otherwise the password setup screen opens with the card.
     */
    public void activateCard() {
        if (pendingCard != null && !pendingCard.getIsActivate()) {
            ObjectFactory.newInitCardPasswordNavigator().params(MemberCardIntent.create().setMemberCard(pendingCard))
                    .start(activity);
        }
    }

    /**
     * Serves both the owned-card list and the on-sale list on the cloud-ticket flavor, binding
     * either one without a cinema.
     */
    private void createCardListListener() {
        cardListListener = new DefaultMtopResultListener<List<MemberCardMo>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                DialogManager.getInstance().showLoading(activity, "", false);
            }

            @Override
            public void onSuccess(List<MemberCardMo> list) {
                super.onSuccess(list);
                DialogManager.getInstance().dismissLoading();
                bindCardList(list, null);
            }

            @Override
            public void onFail(int type, int errorCode, String errorMsg) {
                super.onFail(type, errorCode, errorMsg);
                DialogManager.getInstance().dismissLoading();
                // Failure type 3 finishes the screen with a result instead of showing the empty
                // view; any other type shows a retry view with the network error icon.
                if (type != 3) {
                    showEmpty(errorMsg, true, R.mipmap.net_work_error);
                } else {
                    ActivityResultSetter.create().finishWithResult(activity);
                }
            }
        };
    }
    private void createDiscoveryListener() {
        discoveryListener = new DefaultMtopResultListener<DiscoveryInfoMo>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                DialogManager.getInstance().showLoading(activity, null, false);
            }

            @Override
            public void onSuccess(DiscoveryInfoMo discoveryModel) {
                super.onSuccess(discoveryModel);
                DialogManager.getInstance().dismissLoading();
                // A null body shows the on-sale empty state without retry; otherwise showCards
                // binds the cards against this screen's cinema.
                if (null != discoveryModel) {
                    showCards(discoveryModel.cards);
                } else {
                    showEmpty(TicketApplication.getStr(R.string.no_create_member_card),
                            false, R.mipmap.empty_card);
                }

            }

            @Override
            public void onFail(int type, int errorCode,
                               String errorMsg) {
                super.onFail(type, errorCode, errorMsg);
                DialogManager.getInstance().dismissLoading();
                if (type != 3) {
                    showEmpty(errorMsg, true, R.mipmap.net_work_error);
                } else {
                    ActivityResultSetter.create().finishWithResult(activity);
                }
            }
        };
    }

    private void createCardDetailListener() {
        cardDetailListener = new DefaultMtopResultListener<MemberCardMo>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                DialogManager.getInstance().showLoading(activity, null, false);
            }

            @Override
            public void onSuccess(MemberCardMo memberCardMo) {
                super.onSuccess(memberCardMo);
                DialogManager.getInstance().dismissLoading();
                // A response for a card other than selectedCard counts as a failure. The old card
                // is marked unexpired before its flags are copied, so the new copy always carries
                // true, along with the remembered choice and the typed password.
                if (memberCardMo != null && selectedCard.getCardNumber().equals
                        (memberCardMo.cardNumber)) {
                    selectedCard.setPassIsUnExpired(true);
                    MemberCardVo newCard = new MemberCardVo(memberCardMo);
                    newCard.setRememberPass(selectedCard.isRememberPass());
                    newCard.setPassIsUnExpired(selectedCard.isPassIsUnExpired());
                    newCard.setPassword(password);
                    selectedCard = newCard;
                    submitCard();
                } else {
                    // Clearing first makes the next set notify even when the same message was
                    // shown last time, since an ObservableField only notifies on a changed value.
                    errorMessage.set(null);
                    errorMessage.set(TicketApplication.getStr(R.string.load_member_card_fail));
                }
            }

            @Override
            public void onFail(int type, int errorCode, String errorMsg) {
                super.onFail(type, errorCode, errorMsg);
                DialogManager.getInstance().dismissLoading();
                errorMessage.set(null);
                errorMessage.set(errorMsg);

                // For these two codes the card's password is marked expired and not remembered,
                // and the password dialog opens again for the same card.
                if (errorCode == 2260
                        || errorCode == 2206) {
                    //密码失效，重新输入
                    selectedCard.setPassIsUnExpired(false);
                    selectedCard.setRememberPass(false);
                    dialog.set(new
                            PaymentVo(
                            selectedCard.getCardNumber(),
                            true,
                            passwordCallback
                    ));
                }

            }
        };
    }

    private void createRefreshListener() {
        // Works like cardDetailListener, except that a matching response goes on to openCard and
        // the recharge route instead of the detail screen.
        refreshListener = new DefaultMtopResultListener<MemberCardMo>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                DialogManager.getInstance().showLoading(activity, null, false);
            }

            @Override
            public void onSuccess(MemberCardMo memberCardMo) {
                super.onSuccess(memberCardMo);
                DialogManager.getInstance().dismissLoading();
                if (memberCardMo != null && selectedCard.getCardNumber().equals
                        (memberCardMo.cardNumber)) {
                    selectedCard.setPassIsUnExpired(true);
                    MemberCardVo newCard = new MemberCardVo(memberCardMo);
                    newCard.setRememberPass(selectedCard.isRememberPass());
                    newCard.setPassIsUnExpired(selectedCard.isPassIsUnExpired());
                    newCard.setPassword(password);
                    selectedCard = newCard;
                    openCard(selectedCard);
                } else {
                    errorMessage.set(null);
                    errorMessage.set(TicketApplication.getStr(R.string.load_member_card_fail));
                }
            }

            @Override
            public void onFail(int type, int errorCode, String errorMsg) {
                super.onFail(type, errorCode, errorMsg);
                DialogManager.getInstance().dismissLoading();
                errorMessage.set(null);
                errorMessage.set(errorMsg);

                if (errorCode == 2260
                        || errorCode == 2206) {
                    //密码失效，重新输入
                    selectedCard.setPassIsUnExpired(false);
                    selectedCard.setRememberPass(false);
                    dialog.set(new
                            PaymentVo(
                            selectedCard.getCardNumber(),
                            true,
                            passwordCallback
                    ));
                }

            }
        };
    }

    /**
     * isRightCard picks between navigateToRecharge and navigateToRechargeFromList; each one sends
     * the card's type, number, lease code and cinema to the recharge route.
     */
    private void openCard(MemberCardVo selectedCard) {
        if (selectedCard.isRightCard()) {
            navigateToRecharge(selectedCard);
        } else {
            navigateToRechargeFromList(selectedCard);
        }
    }

    private void createPasswordCallback() {
        // Whichever flow opened the dialog, a typed password continues through queryCard with
        // cardDetailListener and ends on the detail screen. The remember choice is written onto
        // selectedCard before a successful query copies it into the fresh card.
        passwordCallback = new CardPasswordCallBack() {

            @Override
            public void intputPass(String pay_Password) {
                password = pay_Password;
                queryCard(cardDetailListener);
            }

            @Override
            public void rememberPass(boolean remember) {
                if (null != selectedCard) {
                    selectedCard.setRememberPass(remember);
                }
            }
        };
    }

    private void showCards(List<MemberCardMo> cards) {
        // A null list shows the empty state directly; an empty list reaches the same state through
        // bindCardList.
        if (null != cards) {
            bindCardList(cards, cinema);
        } else {
            showEmpty(emptyMessage, false, R.mipmap.empty_card);
        }
    }

    private void bindCardList(List<MemberCardMo> cards, CinemaVo cinema) {
        if (!AppUtils.getInstance().isEmpty(cards) && cards.size() > 0) {
            // With a cinema, the list model is built against that cinema; without one, the other
            // constructor is used.
            if (null != cinema) {
                cardListVo = new MemberCardListVo(cards, cinema);
            } else {
                cardListVo = new MemberCardListVo(cards, true);
            }
            emptyView.setShowButton(false);
            // Items are cleared and refilled in place, and then listVersion changes so that
            // observers redraw.
            cardAdapter.get().items.clear();
            cardAdapter.get().items.addAll(cardListVo.listMemberCardVo);
            refreshToggle = refreshToggle ^ -1;
            listVersion.set(refreshToggle);
            // The upgrade tip shows only when some card still needs personal info and the mode is
            // not 1.
            showUpgradeTip.set(cardListVo.hasNeedPerfectedPersonalInfo() && mode != 1);
            cardRequireList.clear();
            cardRequireList.addAll(cardListVo.getCardRequireSet());
            // The cache records whether the last load found any card.
            AppCache.setHasMemberCard(true);
            // The footer needs an attached activity, so it is skipped if attachActivity has not
            // run yet.
            if (null != activity){
                activity.addNothingMoreFooter();
            }
        } else {
            showEmpty(emptyMessage, false, R.mipmap.empty_card);
            AppCache.setHasMemberCard(false);
        }
    }

    /**
     * Also used for errors: the title carries the message, and showRetry decides whether a retry
     * is offered.
     */
    private void showEmpty(String errorMessage, boolean showRetry, int emptyIcon) {
        emptyView.setTitle(errorMessage);
        emptyView.setShowRetry(showRetry);
        emptyView.setShowButton(true);
        emptyView.setShowEmpty(true);
        emptyView.setIconRes(emptyIcon);
    }

    public void onCardSelected(int position) {
        synchronized (this) {
            // Ignored for the on-sale layout; otherwise it selects the card at position and
            // queries it for the detail screen.
            if (R.layout.listitem_member_card == params.type) {
                requestCardDetail(position, cardDetailListener);
            }
        }
    }

    public void loadCards() {
        // Picks the request by layout. Owned cards in mode 1 name the member-card-list API, and
        // other modes pass null. On-sale cards use the card list with the cloud API on the
        // cloud-ticket flavor, or else a MEMBERCARD discovery request by cinema and cached city;
        // both on-sale paths read cinema.
        if (R.layout.listitem_member_card == params.type) {
            if (mode == 1) {
                cardService.getCardList(requestId, cinemaLinkId, ApiNameConfig
                        .getInstance().getMemberCardListApi(), cardListListener
                );
            } else {
                cardService.getCardList(requestId, cinemaLinkId, null, cardListListener);
            }

        } else if (R.layout.recycle_discovery_card_item == params.type) {
            if (AppGlobals.flavorConfig.isCloudTicket()) {
                cardService.getCardList(requestId, cinema.getCinemaLinkId(), ApiNameConfig
                        .getInstance().getCloudMemberCardApi(), cardListListener);
            } else {
                GetDiscoveryInfoRequest mo = new GetDiscoveryInfoRequest(cinema.getCinemaLinkId(), AppCache.getSelectCityCode(), "MEMBERCARD", null);
                discoveryService.getDiscoveryInfo(requestId, mo, discoveryListener);
            }
        }
    }

    public synchronized void onCardClick(int position, int layoutRes) {
        // Routes by the given layout rather than params.type: owned cards go to the detail query,
        // and on-sale cards to the rule page.
        if (R.layout.listitem_member_card == layoutRes) {
            requestCardDetail(position, cardDetailListener);
        } else if (R.layout.recycle_discovery_card_item == layoutRes) {
            openCardDetail(position);
        }
    }

    private void requestCardDetail(int position, MtopResultListener<MemberCardMo>
            listener) {
        // The card is read from the adapter's items, so position must fall inside the bound list.
        selectedCard = cardAdapter.get().items.get(position);
        // A card with a live password, or any card on the cloud-ticket flavor, is queried now;
        // otherwise the password dialog opens, and its callback resumes the query.
        if (selectedCard.isPassIsUnExpired() || AppGlobals.flavorConfig.isCloudTicket()) {
            queryCard(listener);
        } else {
            dialog.set(new PaymentVo(
                    selectedCard.getCardNumber(),
                    true,
                    passwordCallback
            ));
        }
    }

    /**
     * Looks the service up again if it is missing. The query uses the cached cinema, and this
     * screen's cinema only when none is cached.
     */
    private void queryCard(MtopResultListener<MemberCardMo> listener) {
        if (cardService == null) {
            cardService = ShawshankServiceManager.getSafeShawshankService(
                    MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        }
        CinemaVo cachedCinema = AppCache.getCinemaVo();
        // The account id comes from the current login, so the query needs a current account.
        final MemberCardQueryParams queryParams = new MemberCardQueryParams(
                null != cachedCinema ? cachedCinema.getCinemaLinkId() : cinemaLinkId, selectedCard.getCardNumber(),
                selectedCard.getLeaseCode(), LoginManager.getInstance().getCurrentAccount
                ().accountId, selectedCard.getCardCinemaLinkId());
        // the password that the dialog's callback kept goes with the query it asked for
        queryParams.cardPassword = selectedCard.isPassIsUnExpired() ? null : password;
        cardService.getCard(requestId, queryParams, listener);
    }

    public void syncCards() {
        // Opens the add-card screen; onResume reloads the list when the user comes back.
        ObjectFactory.newAddCardNavigator().start(activity);
    }

    public void fetchCardList() {
        ObjectFactory.newCardListNavigator().start(activity);
    }

    private void submitCard() {
        // Opens the detail screen with the refreshed selectedCard, which carries the typed
        // password.
        ObjectFactory.newMemberCardDetailNavigator().params(MemberCardIntent.create().setMemberCard(selectedCard))
                .start(activity);
    }

    public int getLayoutRes() {
        // Valid once initHeader has set params.type from the card type; other card types keep
        // whatever type the params brought.
        return params.type;
    }

    public boolean isListMode() {
        return R.layout.listitem_member_card == params.type;
    }

    public void setCodesAdapter(CodesPageAdapter codesAdapter) {
        this.codesAdapter = codesAdapter;
    }

    @Override
    public void onResume() {
        // The list is requested on every resume, so cards added, activated or recharged on other
        // screens show up on return.
        loadCards();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        dialog.set(new EmptyScanResultVo());
    }

    @Override
    public void destroy() {
        // All requests from this instance share requestId (its hashCode), so one cancel call
        // per service covers its requests.
        super.destroy();
        // codesAdapter must have been set through setCodesAdapter before destroy runs.
        codesAdapter.recycle();
        codesAdapter = null;
        dialog.set(new EmptyScanResultVo());
        //net request
        cardService.cancel(requestId);
        discoveryService.cancel(requestId);
    }

    @Override
    public Bundle onSaveInstanceState(Bundle bundle) {
        // Ignores the given bundle and returns params as a new bundle; the constructor reads it
        // back as intent extras, and initHeader derives params.type again from the card type.
        return CinemaCardIntentBuilder.of(params).toBundle();
    }

    public SpannedString createTipText() {
        Spanny builder = new Spanny();
        builder.append(TicketApplication.getStr(R.string.member_card_update_personal_info));
        // The first line is plain; the second follows a newline and is coloured with c6.
        builder.appendWithSpan("\n" + TicketApplication.getStr(R.string.improve_at_once),
                ColorUtil.getColor(R.color.c6));
        return new SpannedString(builder);
    }

    public void requestPersonalInfo(int requestCode, ArrayList<String> requires) {
        // Null or empty requirements start nothing, so no result comes back and activation through
        // code 104 does not follow.
        if (requires == null || requires.size() == 0) {
            return;
        }
        ObjectFactory.newMemberPerfectPersonalInfoNavigator()
                .params(PersonalInfoParamsBuilder.create().setCardRequireList(requires))
                .startForResult(activity, requestCode);
    }

    public OnClickListener requireInfoClickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            // Uses code 105, whose OK result reloads the list so the tip and requirements reflect
            // the updated info.
            requestPersonalInfo(105, cardRequireList);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 105) {
                loadCards();
            } else if (requestCode == 104) {
                activateCard();
                // After activation starts, a caller that launched this screen for a result gets
                // RESULT_OK.
                if (hasPendingReturn()) {
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        }
    }

    /**
     * True when the screen was started for a result, so its caller waits for one.
     */
    private boolean hasPendingReturn() {
        return activity != null && activity.getCallingActivity() != null;
    }

    public void attachActivity(MemberCardListActivity memberCardListActivity) {
        // Loading dialogs, navigators and the footer all read this field, so the activity should
        // be attached before the first loadCards or click.
        attach(memberCardListActivity);
        this.activity = memberCardListActivity;
    }
}
