package com.quanonix.ticket.app.presenter.config;

import android.app.Activity;

/**
 * The switches that differ between builds of the app: which modules show, which card and coupon
 * features are open, the first screen after the city choice.
 */
public interface FlavorConfig {
    /** 1: the main page follows the city choice; 2: the cinema choice comes first. */
    int getFirstSelectionLevel();

    boolean isCloudTicket();

    boolean isNeedRoundUp();

    boolean isSupportInvoice();

    boolean loadWelcomePage();

    boolean memberCardAppliable();

    boolean memberCardbindable();

    boolean messageShowFilmDetail();

    boolean openMemberCardLogin();

    boolean openMemberCardRechange();

    boolean openOnlineCoupon();

    /** 0: privileges in a row on the schedule page; 1: in a column. */
    int privilegeListDirectionInSchedulePage();

    boolean setOnlineCouponDescribe();

    boolean showAllUserfragmentModule();

    boolean showBannerInComingFilm();

    boolean showFilmDetailAnimation();

    boolean showFilmVersionTag();

    boolean showGoodsEntryInMain();

    boolean useGuideAnimation();

    /** Loading dialog wave: 0 for none. */
    int getLoadingView();

    int getLoadingViewBackground();

    String getDefaultLoginAction();

    Class<? extends Activity> getArticleDetailClass();
}
