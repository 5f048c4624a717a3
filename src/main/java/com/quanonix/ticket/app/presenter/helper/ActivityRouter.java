/*
 * Turns an activity button's action string into navigation to schedules, film details, member
 * cards or web pages. navigateByButton is the entry point. It drops rapid repeated taps, then
 * dispatches to package-private helpers. Each helper builds intent parameters and starts a
 * navigator from ObjectFactory with the given context. Empty or unrecognised actions open nothing.
 */
package com.quanonix.ticket.app.presenter.helper;

import android.app.Activity;
import android.content.Context;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.ActivitySelectIntent;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.biz.model.ActivityButtonMo;
import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;
import com.quanonix.ticket.navigation.Navigator;

public class ActivityRouter {

    public static void navigateByButton(ActivityButtonMo button, Activity context, CinemaVo mo) {

        // Checked before anything else, so a quick double tap cannot open the same screen twice.
        if (AppUtils.getInstance().isFastClick()) {
            return;
        }

        if (!AppUtils.getInstance().isEmpty(button.action)) {

            // No default case, so an action string outside these cases does nothing.
            // MALL_CARD_LIST opens the card list in create-card mode for the cached cinema, not
            // the cinema passed in as mo.
            switch (button.action) {
                case "SCHEDULE":
                    openSchedule(context,mo);
                    break;
                case "FILM_SCHEDULE":
                    openFilmSchedule(button.filmUniqueId,context,mo);
                    break;
                case "FILM_DETAIL":
                    openFilmDetail(button.filmUniqueId,context);
                    break;
                case "MALL_CARD_LIST":
                    openCreateCard(context);
                    break;
                case "MALL_CARD_DETAIL":
                    openMemberCardDetail(button.cardRuleId,context);
                    break;
                case "ACTIVITY_VIEW":
                    openActivityView(context, button.activityViewCode, button.activityViewType);
                    break;
                case "CUSTOM":
                    openCustomUrl(button.customUrl, context);
                    break;
            }
        }
    }

    static void openCustomUrl(String url, Context context) {
        if (!StringUtil.isNullOrEmpty(url)) {
            // Only links beginning with "http", which also covers "https", are opened. Any other
            // non-empty link is ignored.
            if (url.startsWith("http")) {
                Navigator.openWebPage(url, TicketApplication.getStr(R.string.activity_detail));
            }
        }
    }

    /**
     * 根据活动id跳转到活动排期选项
     */
    static void openActivitySchedule(Context context, String pomotionCode,CinemaVo cinemaVo) {
        // The activity model is built with only its id set. The schedule screen receives that id
        // and the cinema, nothing more.
        ActivitySimpleMo mo = new ActivitySimpleMo();
        mo.activityId = pomotionCode;
        ActivitySimpleVo activitySimpleVo = new ActivitySimpleVo(mo);
        ObjectFactory.newScheduleNavigator()
                .params(ActivitySelectIntent.of().setSelectCinema(cinemaVo).setSelectActivity(activitySimpleVo))
                .start(context);
    }

    static void openActivityView(Context context, String activityViewCode, String activityViewType) {
        // The page address comes from H5UrlBuilder, and an empty result means no page is opened.
        String linkUrl = H5UrlBuilder.getActivityDetailUrl(activityViewCode, activityViewType);
        if (!StringUtil.isNullOrEmpty(linkUrl)) {
            Navigator.openWebPage(linkUrl, TicketApplication.getStr(R.string.fav_activity));
        }

    }

    static void openSchedule(Context context, CinemaVo cinemaVo) {
        ObjectFactory.newShowListNavigator()
                .params(FilmSelectIntent.of()
                        .setSelectCinema(cinemaVo))
                .start(context);
    }

    /**
     * Uses the same show-list navigator as openSchedule but adds the film id, so the list can be
     * narrowed to that film.
     */
    static void openFilmSchedule(String filmCode, Context context, CinemaVo cinemaVo) {
        ObjectFactory.newShowListNavigator()
                .params(FilmSelectIntent.of()
                        .setSelectCinema(cinemaVo)
                        .setFilmId(filmCode))
                .start(context);
    }

    static void openFilmDetail(String filmCode, Context context){
        ObjectFactory.newFilmDetailNavigator()
                .params(FilmSelectIntent.of()
                        .setFilmId(filmCode))
                .start(context);
    }

    /**
     * The card-list screen is given a layout resource id as its type rather than a card type
     * string.
     */
    static void openMemberCardList(Context context){
        ObjectFactory.newCardListNavigator()
                .params(CinemaCardIntentBuilder.create()
                        .setType(R.layout.listitem_member_card)
                )
                .start(context);
    }

    static void openCreateCard(Context context) {
        // The cinema comes from AppCache, so the screen uses the globally selected cinema
        // regardless of what the caller is showing.
        CinemaVo cinemaVo = AppCache.getCinemaVo();
        ObjectFactory.newCardListNavigator()
                .params(CinemaCardIntentBuilder.create()
                        .setSelectCinema(cinemaVo)
                        .setCardType("createCard")
                )
                .start(context);
    }

    static void openMemberCardDetail(String cardCode,Context context) {
        // The card detail screen gets a card model whose only field set is usePolicyId, taken from
        // the button's cardRuleId.
        MemberCardMo mo = new MemberCardMo();
        mo.usePolicyId = cardCode;
        MemberCardVo memberCard = new MemberCardVo(mo);
        ObjectFactory.newMemberCardDetailNavigator().params(MemberCardIntent.create().setMemberCard(memberCard))
                .start(context);
    }


}
