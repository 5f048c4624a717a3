/*
 * Answers every FlavorConfig query except getArticleDetailClass with a constant, so the values
 * hold for the whole run and the calls need no order and share no state. Cloud tickets, rounding
 * up, the online coupon description and the guide animation are off. The loading view and its
 * background both return 0. getArticleDetailClass resolves its screen by name at the moment it is
 * called.
 */
package com.quanonix.ticket.app.presenter.config;

import android.app.Activity;

/**
 * The standard build: every module and card feature open, film list first.
 */
public class DefaultFlavorConfig implements FlavorConfig {
    /** Looked up by name so that the global config does not load the screen classes. */
    private static final String ARTICLE_DETAIL_CLASS = "com.quanonix.ticket.app.ui.activity.ArticleDetailActivity";
    /**
     * The value that getDefaultLoginAction returns.
     */
    private static final String LOGIN_ACTION = "com.quanonix.ticket.login";

    @Override
    public int getFirstSelectionLevel() {
        // 1 means the main page follows the city choice.
        return 1;
    }

    @Override
    public boolean isCloudTicket() {
        return false;
    }

    @Override
    public boolean isNeedRoundUp() {
        return false;
    }

    @Override
    public boolean isSupportInvoice() {
        return true;
    }

    @Override
    public boolean loadWelcomePage() {
        return true;
    }

    @Override
    public boolean memberCardAppliable() {
        return true;
    }

    @Override
    public boolean memberCardbindable() {
        return true;
    }

    @Override
    public boolean messageShowFilmDetail() {
        return true;
    }

    @Override
    public boolean openMemberCardLogin() {
        return true;
    }

    @Override
    public boolean openMemberCardRechange() {
        return true;
    }

    @Override
    public boolean openOnlineCoupon() {
        return true;
    }

    @Override
    public int privilegeListDirectionInSchedulePage() {
        // 0 puts the privileges in a row on the schedule page.
        return 0;
    }

    @Override
    public boolean setOnlineCouponDescribe() {
        return false;
    }

    @Override
    public boolean showAllUserfragmentModule() {
        return true;
    }

    @Override
    public boolean showBannerInComingFilm() {
        return true;
    }

    @Override
    public boolean showFilmDetailAnimation() {
        return true;
    }

    @Override
    public boolean showFilmVersionTag() {
        return true;
    }

    @Override
    public boolean showGoodsEntryInMain() {
        return true;
    }

    @Override
    public boolean useGuideAnimation() {
        return false;
    }

    @Override
    public int getLoadingView() {
        // 0 shows no loading wave.
        return 0;
    }

    @Override
    public int getLoadingViewBackground() {
        return 0;
    }

    @Override
    public String getDefaultLoginAction() {
        return LOGIN_ACTION;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getArticleDetailClass() {
        try {
            // Class.forName loads and initializes the class on the first call. The cast is
            // unchecked, so it does not test at run time whether the class is an Activity.
            return (Class<? extends Activity>) Class.forName(ARTICLE_DETAIL_CLASS);
        } catch (ClassNotFoundException e) {
            // A build without that screen gets null, so callers have to handle a missing class.
            return null;
        }
    }
}
