/*
 * Turns a tapped ad into navigation based on its type string, with fallbacks that look at the ad's
 * link and target id. navigateByAd checks the known types in a fixed order. For any other type it
 * opens a web page when the link starts with "http", otherwise it opens an article. Film-detail
 * ads first look for the film in the supplied list so the full film object can be passed. The
 * helpers build intent parameters and start navigators from ObjectFactory.
 */
package com.quanonix.ticket.app.presenter.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.ActivitySelectIntent;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;
import com.quanonix.ticket.navigation.Navigator;

import java.util.List;

public class AdRouter {

    public static void navigateByAd(AdVo adVo, Context context, CinemaVo cinemaVo, List<FilmSimpleVo> filmVoList) {

        // The comparisons put the string literal first, so a null type matches none of the known
        // types and drops through to the link-based fallbacks.
        String adType = adVo.getType();
        if ("URL".equals(adType)) {
            openUrl(adVo, context);
        } else if ("SCHEDULE".equals(adType)) {
            openSchedule(adVo, context,cinemaVo);
        } else if ("FILMSCHEDULE".equals(adType)) {
            openFilmSchedule(adVo, context, cinemaVo);
        } else if ("FILMDETAIL".equals(adType)) {

            // For example, with a targetId of "F1" and a loaded film whose id is "F1", the full
            // film object is passed. If no film matches, only the id is sent through openFilm.
            FilmSimpleVo filmSimpleVo = findFilm(adVo, filmVoList);
            if (filmSimpleVo != null) {
                openFilmDetail(filmSimpleVo, context);
            } else {
                openFilm(adVo, context);
            }

        } else if ("CARDLIST".equals(adType)) {
              openMemberCardCreate(context);
        } else if ("CARDDETAIL".equals(adType)) {
              openMemberCardDetail(adVo, context);
        } else if ("ACTIVITYVIEW".equals(adType)) {
            openActivityView(context, adVo.getTargetId(), adVo.getActivityType());
        } else if (adVo.getLink() != null && adVo.getLink().startsWith("http")) {
            openUrl(adVo, context);
        } else if (adVo.getLink() != null || (adVo.getTargetId() != null && "ARTICLE".equals(adType))) {
            openArticle(adVo, context);
        }

    }

    @Nullable
    private static FilmSimpleVo findFilm(AdVo adVo, List<FilmSimpleVo> filmVoList) {
        // Returns the first film whose id equals the ad's target id. It returns null for a null or
        // empty list or an empty target id.
        if (filmVoList != null && filmVoList.size() > 0) {
            String filmCode = adVo.getTargetId();
            for (FilmSimpleVo vo : filmVoList) {
                if (!AppUtils.getInstance().isEmpty(filmCode) && vo != null && filmCode.equals(vo.getFilmId())) {
                    return vo;
                }
            }
        }
        return null;
    }

    static void openUrl(AdVo adVo, Context context) {
        if (adVo != null) {
            // Only links beginning with "http" open a page, and other links are ignored.
            if (!StringUtil.isNullOrEmpty(adVo.getLink())&&adVo.getLink().startsWith("http")) {
                Navigator.openWebPage(adVo.getLink(), TicketApplication.getStr(R.string.activity_detail));
            }
        }
    }


    /**
     * 根据活动id跳转到活动排期选项
     */

    static void openActivitySimple(AdVo adVo, Context context, CinemaVo cinemaVo) {
        // The ad's target id is used as the activity id on an otherwise empty activity model.
        String pomotionCode = adVo.getTargetId();
        ActivitySimpleMo mo = new ActivitySimpleMo();
        mo.activityId = pomotionCode;
        ActivitySimpleVo activitySimpleVo = new ActivitySimpleVo(mo);
        ObjectFactory.newScheduleNavigator()
                .params(ActivitySelectIntent.of().setSelectCinema(cinemaVo).setSelectActivity(activitySimpleVo))
                .start(context);
    }

    static void openActivityView(Context context, String activityViewCode, String activityViewType) {
        String linkUrl = H5UrlBuilder.getActivityDetailUrl(activityViewCode, activityViewType);
        if (!StringUtil.isNullOrEmpty(linkUrl)) {
            Navigator.openWebPage(linkUrl, TicketApplication.getStr(R.string.fav_activity));
        }
    }

    static void openFilmDetail(FilmSimpleVo vo, Context context){
        ObjectFactory.newFilmDetailNavigator()
                .params(FilmSelectIntent.of()
                        .setFilm(vo))
                .start(context);
    }

    static void openMemberCardCreate(Context context) {
        CinemaVo cinemaVo = AppCache.getCinemaVo();
        ObjectFactory.newCardListNavigator()
                .params(CinemaCardIntentBuilder.create()
                        .setSelectCinema(cinemaVo)
                        .setCardType("createCard")
                )
                .start(context);
    }

    static void openMemberCardList(Context context) {
        ObjectFactory.newCardListNavigator()
                .params(CinemaCardIntentBuilder.create()
                        .setType(R.layout.listitem_member_card)
                )
                .start(context);
    }

    static void openFilm(AdVo adVo, Context context){
        String filmCode = adVo.getTargetId();
        ObjectFactory.newFilmDetailNavigator()
                .params(FilmSelectIntent.of()
                        .setFilmId(filmCode))
                .start(context);
    }

    static void openArticle(AdVo adVo, Context context) {
        String articleId = null;
        // The target id takes priority and the link is the fallback. For example, an empty target
        // id with link "abc" opens article "abc".
        if (!TextUtils.isEmpty(adVo.getTargetId())) {
            articleId = adVo.getTargetId();
        } else {
            articleId = adVo.getLink();
        }
        ArticleMo articleMo = new ArticleMo();
        articleMo.articleId = articleId;
        ArticleVo articleVo = new ArticleVo(articleMo);
        // The article screen class comes from the flavor configuration, so each build flavor can
        // show its own detail screen.
        ObjectFactory.newActionLauncher()
                .setTargetClass(AppGlobals.flavorConfig.getArticleDetailClass())
                .params(ArticleIntentBuilder.create()
                        .setArticleId(articleId)
                        .setThumbUrl(adVo.getImg())
                        .setArticleVo(articleVo))
                .start(context);
    }

    static void openSchedule(AdVo adVo, Context context, CinemaVo cinemaVo) {
        // Only the cinema is passed on, so every schedule ad opens the same list for that cinema.
        ObjectFactory.newShowListNavigator()
                .params(FilmSelectIntent.of()
                        .setSelectCinema(cinemaVo))
                .start(context);
    }

    static void openFilmSchedule(AdVo adVo, Context context, CinemaVo cinemaVo) {
            String filmCode = adVo.getTargetId();
        ObjectFactory.newShowListNavigator()
                .params(FilmSelectIntent.of()
                        .setSelectCinema(cinemaVo)
                        .setFilmId(filmCode))
                .start(context);
    }

    static void openMemberCardDetail(AdVo adVo, Context context){
        // The target id becomes the card model's usePolicyId, the only field set before opening
        // card detail.
        String cardGroupId = adVo.getTargetId();
        MemberCardMo mo = new MemberCardMo();
        mo.usePolicyId = cardGroupId;
        MemberCardVo memberCard = new MemberCardVo(mo);
        ObjectFactory.newMemberCardDetailNavigator().params(MemberCardIntent.create().setMemberCard(memberCard))
                .start(context);
    }
}
