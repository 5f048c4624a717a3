/*
 * Drives the member card detail screen. It reads the selected city and cinema from AppCache, and
 * from the launching intent either a card or just a use-policy id. It then requests full card info
 * through MemberCardService and publishes the merged result into observable fields that the bound
 * layout reads. Each card delivered to the listener triggers refresh, which fills the grade text,
 * the supported-cinema count and the cinema list. The action button stays gated behind the
 * protocol dialog until the user accepts. After that it navigates to a route-based apply-order
 * page or to the buy-card screen, depending on the app flavor.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.norrerel.watlas.base.WatlasContext;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.MemberCardGiveIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.SupportCinemasIntentBuilder;
import com.quanonix.ticket.app.presenter.policy.factory.MemberCardApplyLogicFactory;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.SimpleParamVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.GetMemberCardInfoRequest;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MemberCardDetailViewModel extends BaseViewModel {
    public TitleBarVo titleBar;
    public CinemaVo cinema;
    public String title = "";
    /**
     * Adapter for the cinema rows shown under the card; it stays unset until showCinemaList
     * receives a non-empty list.
     */
    public ObservableField<AdapterModule<SimpleParamVo>> cinemaItems = new ObservableField<>();
    public ObservableField<String> gradeDesc = new ObservableField<>();
    public ObservableField<String> gradeName = new ObservableField<>();
    public ObservableField<MemberCardVo> memberCard = new ObservableField<>();
    public ObservableField<String> supportedCinemaText = new ObservableField<>();
    /**
     * String resource id of the agreement checkbox icon; it starts unchecked and is swapped by the
     * protocol dialog buttons.
     */
    public ObservableField<Integer> iconRes = new ObservableField<>(Integer.valueOf(R.string.iconf_round));
    public ObservableField<String> protocolName = new ObservableField<>();
    public MemberCardService memberCardService;
    public OnClickListener backClickListener;
    private MtopResultListener<MemberCardMo> memberCardListener;
    /**
     * Cinema link id sent with the card info request; the card's own link id takes precedence over
     * the selected cinema's.
     */
    private String cinemaLinkId;
    private String cardCinemaLinkId;
    /**
     * Set only by the protocol dialog's right button, and onActionClick will not navigate until it
     * is true.
     */
    private boolean agreed = false;
    /**
     * Tag captured at construction, which cancelRequest uses to cancel the card info request
     * during destroy.
     */
    private int requestTag = hashCode();

    /**
     * Order matters here: loadMemberCard hands memberCardService and memberCardListener to the
     * request, so both are created first. The bundle parameter is not read.
     */
    public MemberCardDetailViewModel(Activity activity, Bundle bundle,
        Intent intent) {
        super(activity);
        this.initTitleBar();
        this.initService();
        this.initListeners();
        this.loadMemberCard(intent);
    }

    private void initTitleBar() {
        this.titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE,
            null, TicketApplication.getStr(R.string.card_detail_title));
    }

    private void initService() {
        this.memberCardService = ShawshankServiceManager
            .getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    }

    /**
     * Builds the card info request from the intent and fires it at once, with results arriving
     * through memberCardListener.
     */
    private void loadMemberCard(Intent intent) {
        this.title = AppCache.getSelectCityName();
        this.cinema = AppCache.getCinemaVo();
        if (this.cinema != null) {
            // The protocol name embeds the cinema name; with no selected cinema the name slot gets
            // an empty string.
            this.protocolName.set(TicketApplication.getStr(R.string.card_protocol_name, this.cinema.getName()));
            this.cinemaLinkId = this.cinema.getCinemaLinkId();
        } else {
            this.protocolName.set(TicketApplication.getStr(R.string.card_protocol_name, ""));
        }
        MemberCardVo card = MemberCardIntent.paramsFromIntent(intent).memberCard;
        // The placeholder card carries only usePolicyId, which is enough to build the request; the
        // listener later merges the response into it.
        if (card == null) {
            // Only the policy id was passed; build a placeholder card to request the details
            MemberCardMo cardMo = new MemberCardMo();
            cardMo.usePolicyId = MemberCardIntent
                .paramsFromIntent(intent).usePolicyId;
            card = new MemberCardVo(cardMo);
        }
        if (card != null) {
            this.memberCard.set(card);
            // Precedence example: a card with an empty link id and a selected cinema with link id
            // A sends A, while a card carrying B sends B. With neither, the value set earlier is
            // kept.
            if (!StringUtil.isNullOrEmpty(card.getCardCinemaLinkId())) {
                this.cinemaLinkId = card.getCardCinemaLinkId();
            } else if (this.cinema != null) {
                this.cinemaLinkId = this.cinema.getCinemaLinkId();
            }
            GetMemberCardInfoRequest request = new GetMemberCardInfoRequest();
            request.cinemaLinkId = this.cinemaLinkId;
            request.usePolicyId = card.getUsePolicyId();
            this.memberCardService.getCardInfo(this.hashCode(), request, this.memberCardListener);
        }
    }

    private void initListeners() {
        // Cached and fresh results both go through handleCard. It replaces memberCard with a VO
        // combining the shown card's model and the response, then refreshes the derived fields.
        this.memberCardListener = new MtopResultListener() {
            @Override
            public void hitCache(boolean hasCache, Object result) {
                this.handleCache(hasCache, (MemberCardMo) result);
            }

            @Override
            public void onSuccess(Object result) {
                this.handleCard((MemberCardMo) result);
            }

            @Override
            public void onPreExecute() {
                // Shows the loading indicator through DialogManager before the request runs.
                // handleCard dismisses it on success, on a cache hit with data, or on failure.
                MemberCardDetailViewModel.this.dismissDialog();
            }

            // A cache miss does nothing, so the loading indicator stays up until onSuccess or
            // onFail arrives.
            public void handleCache(boolean hasCache, MemberCardMo cardMo) {
                if (hasCache) {
                    this.handleCard(cardMo);
                }

            }

            public void handleCard(MemberCardMo cardMo) {
                // Dismissed before the null check so that the failure path, which passes null,
                // also clears the loading indicator.
                DialogManager.getInstance().dismissLoading();
                if (cardMo != null) {
                    // Keeps the model of the card currently shown, possibly the placeholder from
                    // loadMemberCard, and combines it with the server response.
                    MemberCardDetailViewModel.this.memberCard.set(
                        new MemberCardVo(MemberCardDetailViewModel.this
                            .memberCard.get().getMo(), cardMo));
                    MemberCardDetailViewModel.this.memberCard.get().setShowActivity(false);
                    MemberCardDetailViewModel.this.refresh();
                }

            }

            @Override
            public void onFail(int resultCode, int returnCode, String message) {
                // Failure reuses handleCard with null, which only dismisses loading and leaves the
                // previously shown card in place.
                this.handleCard(null);
            }
        };
        this.backClickListener = new OnClickListener() {
            @Override
            public void onClick(int position) {
            }
        };
    }

    /**
     * Recomputes grade text, supported cinema count and the cinema list from the current card; the
     * listener calls it after each card arrives.
     */
    public void refresh() {
        if (this.memberCard == null) {
            return;
        }
        this.updateGradeText();
        this.updateCinemaCount();
        // Only cinemas that CinemaManager treats as recent reach the list, while updateCinemaCount
        // uses the card's full cinema list.
        List<CinemaVo> recentCinemas = CinemaManager.getInstance().filterRecentCinemas(
            this.memberCard.get().getCinemas());
        this.showCinemaList(recentCinemas);
    }

    private void updateGradeText() {
        if (this.memberCard.get() == null) {
            return;
        }
        if (this.cinema != null) {
            // The cinema name is prefixed with no separator, so cinema X and grade description
            // Gold give XGold.
            this.gradeDesc.set((this.cinema.getName() + this.memberCard.get()
                .getGradeDesc()));
        } else {
            this.gradeDesc.set((this.memberCard.get().getGradeDesc()));
        }

        // Looks up a string resource named tv_grade_type_ plus the lower-cased grade type; for
        // example, grade type VIP maps to tv_grade_type_vip. getIdentifier returns 0 when the
        // resource is absent, and gradeName then keeps its previous value.
        int gradeTypeId = TicketApplication.getRes()
            .getIdentifier(("tv_grade_type_" + this.memberCard.get()
                .getGradeType().toLowerCase()), "string", TicketApplication.getInstance()
                .getPackageName());
        if (gradeTypeId > 0) {
            this.gradeName.set(TicketApplication.getStr(gradeTypeId));
        }
    }

    public void updateCinemaCount() {
        // A null or empty cinema list counts as zero, so the text always shows a number.
        int cinemaSize = 0;
        if (this.memberCard.get().getCinemas() != null && this.memberCard.get().getCinemas()
            .size() > 0) {
            cinemaSize = this.memberCard.get().getCinemas().size();
        }
        this.supportedCinemaText
            .set(TicketApplication.getStr(R.string.supported_cinema_more,
                String.valueOf(cinemaSize)));
    }

    /**
     * Rows are made only for cinemas whose link id equals the currently selected cinema's, each
     * marked selected. A null or empty input leaves cinemaItems unchanged.
     */
    private void showCinemaList(List<CinemaVo> cinemas) {
        if (!AppUtils.getInstance().isEmpty(cinemas) && cinemas.size() != 0) {
            List<SimpleParamVo> items = new ArrayList<>();
            Iterator iterator = cinemas.iterator();

            // Prefer the currently selected cinema
            while (iterator.hasNext()) {
                CinemaVo cinemaVo = (CinemaVo) iterator.next();
                SimpleParamVo item;
                // Cinemas without a link id never match, and AppCache is read again for each item
                // rather than using the cinema field.
                if (!StringUtil.isNullOrEmpty(cinemaVo.getCinemaLinkId()) && AppCache
                    .getCinemaVo() != null && cinemaVo.getCinemaLinkId()
                    .equals(AppCache.getCinemaVo().cinemaLinkId())) {
                    item = new SimpleParamVo(cinemaVo.getName(), cinemaVo.getAddress());
                    item.selected = true;
                    items.add(item);
                }
            }

            // Otherwise fall back to the first supported cinema
            if (AppUtils.getInstance().isEmpty(items)) {
                // When nothing matched, the first cinema becomes the only selected row; the outer
                // check guarantees a non-empty list, so get(0) is in range.
                CinemaVo firstCinema = cinemas.get(0);
                SimpleParamVo firstItem = new SimpleParamVo(firstCinema.getName(), firstCinema.getAddress());
                firstItem.selected = true;
                items.add(firstItem);
            }

            // The BR ids name the data-binding variables that each row layout binds the item and
            // its position to.
            AdapterModule adapterModule = new AdapterModule<>(items, BR.simpleItem, BR.simplePosition);
            this.cinemaItems.set(adapterModule);
        }
    }

    /**
     * Opens the supported cinema list screen, passing the card's full cinema list rather than the
     * filtered one.
     */
    public void requestCinemas() {
        if (this.memberCard != null && this.activity != null) {
            ObjectFactory.newCardSupportCinemaListNavigator().params(SupportCinemasIntentBuilder.create()
                .setSupportCinemas((ArrayList) this.memberCard.get().getCinemas()))
                .start(this.activity);
        }
    }

    /**
     * A tap while agreed is false only opens the protocol dialog; navigation happens on a later
     * tap after the user accepts.
     */
    public void onActionClick() {
        if (!this.agreed) {
            this.showProtocolDialog();
        } else {
            // The cloud ticket flavor navigates by route name, with the policy id and card cinema
            // link id as string parameters. Other flavors open the buy-card screen with the
            // selected cinema, a grade built from the card's grade id and description, and the
            // fallback apply logic class name.
            if (AppGlobals.flavorConfig.isCloudTicket()) {
                HashMap<String, String> navigationParams = new HashMap<>();
                navigationParams.put("usePolicyId", this.memberCard.get().getUsePolicyId());
                navigationParams.put("cardCinemaLinkId", this.memberCard.get().getCardCinemaLinkId());
                WatlasContext.getNavigatorService().navigatorTo("yunzhi", "cardApplyOrder", navigationParams);
            } else {
                MemberCardGradeMo gradeMo = new MemberCardGradeMo();
                gradeMo.gradeId = this.memberCard.get().getGradeId();
                gradeMo.gradeDesc = this.memberCard.get().getGradeDesc();
                ObjectFactory.newBuyCardNavigator().params(MemberCardGiveIntent.create()
                    .setSelectCinema(this.cinema).setSelectGrade(new MemberCardGradeVo(gradeMo))
                    .setGiveMemberCardApplyLogicName(MemberCardApplyLogicFactory.fallbackMemberCardApplyLogicClassName))
                    .start(this.activity);
            }

        }
    }

    public void showProtocolDialog() {
        if (this.activity != null) {
            String agreements = TicketApplication.getStr(R.string.user_agreements);
            // The app's agreement resource is used only when it is non-empty and the card's
            // isRightCard is true; otherwise the card's own userAgreements text is shown.
            if (!StringUtil.isNotEmpty(agreements) || !this.memberCard.get().isRightCard()) {
                agreements = this.memberCard.get().userAgreements();
            }

            DialogManager.getInstance()
                .showProtocolDialog(this.activity, TicketApplication.getStr(R.string.card_protocol), agreements,
                    new SwitchLayoutCallBack() {
                        // The left button revokes agreement and resets the icon to unchecked, and
                        // the right button grants it and shows the checked icon.
                        @Override
                        public void onClickLeft() {
                            MemberCardDetailViewModel.this.agreed = false;
                            MemberCardDetailViewModel.this.iconRes.set(R.string.iconf_round);
                        }

                        @Override
                        public void onClickRight() {
                            MemberCardDetailViewModel.this.agreed = true;
                            MemberCardDetailViewModel.this.iconRes
                                .set(R.string.iconf_roundcheckfill);
                        }
                    });
        }
    }

    public void showActivityDescription() {
        // Skips the dialog when the activity is finishing or the card carries no activity data.
        if (this.activity != null && !this.activity.isFinishing()
            && this.memberCard.get().getActivity() != null) {
            DialogManager.getInstance().showExplanationDialog(this.activity,
                TicketApplication.getStr(R.string.activity_description),
                this.memberCard.get().getActivity().getIntroduction());
        }

    }

    public void dismissDialog() {
        if (this.activity != null) {
            DialogManager.getInstance().showLoading(this.activity, null, false);
        }
    }

    /**
     * Cancels by requestTag, and does nothing when no service was obtained.
     */
    private void cancelRequest() {
        if (this.memberCardService != null) {
            this.memberCardService.cancel(this.requestTag);
        }

    }

    @Override
    public void destroy() {
        this.cancelRequest();
        DialogManager.getInstance().dismissAll();
        super.destroy();
    }
}
