/*
 * Holds observable account state for a data-bound screen and routes its taps to other screens.
 * refreshAccount is the entry point. It reads the current account from LoginManager. When there is
 * none, it asks for a session refresh whose LoginResultListener callbacks set loggedIn and
 * account. When an account exists, it fetches member rights and extended account data through
 * AccountService and caches the extended data in AppCache. Most open* methods first pass
 * checkLogin, which starts an interactive login and returns false when nobody is signed in. They
 * also need a non-finishing Activity supplied through setActivity.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.BuyLevelLimitIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.GrowthIntent;
import com.quanonix.ticket.app.presenter.intent.PointIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.AccountExtendVo;
import com.quanonix.ticket.app.presenter.vModel.AccountRightSwitchVo;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.biz.model.MemberRightSwitchMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;

public class MineViewModel extends BaseViewModel
{

    /**
     * The listener is built before any method can hand it to LoginManager. Cached extended data is
     * loaded last, so bound views start from the last stored values instead of the null-wrapping
     * placeholder.
     */
    public MineViewModel()
    {
        account = new ObservableField<>();
        // Starts as a wrapper around null so bindings have an object before data arrives;
        // refreshAccount may later set the field itself to null.
        accountExtend = new ObservableField<>(new AccountExtendVo(null));
        rightSwitch = new ObservableField<>(new AccountRightSwitchVo(null));
        loggedIn = new ObservableBoolean();
        // Stays true until the first successful fetchAccountExtend replaces it with
        // AppCache.isLevelIsMax().
        packageEnabled = new ObservableBoolean(true);
        initLoginListener();
        // Read once from the flavor config; nothing in this class changes it afterwards.
        allModulesVisible = new ObservableBoolean(AppGlobals.flavorConfig.showAllUserfragmentModule());
        // Both fetch methods check this for null and return without sending a request if it is.
        memberService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        loadCachedAccountExtend();
    }

    public void loadCachedAccountExtend()
    {
        AccountExtendMo accountExtendMo = AppCache.getAccountExtend();
        // An empty cached value leaves the current accountExtend untouched.
        if(!AppUtils.getInstance().isEmpty(accountExtendMo))
        {
            accountExtend.set(new AccountExtendVo(accountExtendMo));
        }
    }

    @Override
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Signed out starts an interactive login; signed in opens coupons, which checks login again
     * through checkLogin.
     */
    public void onAccountClick()
    {
        if(!loggedIn.get())
        {
            login();
        } else
        {
            openCoupons();
            return;
        }
    }

    public void refreshAccount()
    {
        // isLoggedIn also rebuilds account from LoginManager, so account is current on both
        // branches. On the signed-out branch the extended data is cleared and refreshSession
        // receives false, while login passes true; loginListener then sets loggedIn and account.
        if(!isLoggedIn())
        {
            accountExtend.set(null);
            LoginManager.getInstance().refreshSession(false, loginListener);
        } else
        {
            // loggedIn is set directly because the listener is not involved on this path; the two
            // fetches are independent and may complete in either order.
            loggedIn.set(true);
            fetchRightSwitch();
            fetchAccountExtend();
        }
    }

    public void fetchAccountExtend()
    {
        if(memberService == null)
        {
            return;
        } else
        {
            // hashCode() tags the request with this instance; the result arrives as Object in
            // onSuccess and is cast to AccountExtendMo.
            memberService.getAccountExtend(hashCode(), new DefaultMtopResultListener() {

                public void handleAccountExtend(AccountExtendMo accountExtendMo)
                {
                    // Empty results are dropped, so the cache and the view keep their previous
                    // values.
                    if(AppUtils.getInstance().isEmpty(accountExtendMo))
                        return;
                    AppCache.setAccountExtend(accountExtendMo);
                    accountExtend.set(new AccountExtendVo(accountExtendMo));
                    // levelNumber must be a decimal integer string, e.g. "3" becomes level 3.
                    // Level and buy limit are cached only when it is non-empty, but packageEnabled
                    // is recomputed either way.
                    if(!StringUtil.isNullOrEmpty(accountExtendMo.levelNumber))
                    {
                        AppCache.setLevelNumber(Integer.parseInt(accountExtendMo.levelNumber));
                        AppCache.setLevelBuyLimit(accountExtendMo.buyLevelLimit);
                    }
                    packageEnabled.set(AppCache.isLevelIsMax());
                }

                @Override
                public void onFail(int resultCode, int errorCode, String message)
                {
                    // Failures are only logged; accountExtend keeps whatever it held before.
                    Logger.error(TAG, "getAccountExtend-onFail-->bizCode = " + errorCode + ",bizMessage=" + message);
                }

                @Override
                public void onSuccess(Object result)
                {
                    handleAccountExtend((AccountExtendMo)result);
                }
            });
            return;
        }
    }

    public void fetchRightSwitch()
    {
        if(memberService == null)
        {
            return;
        } else
        {
            memberService.getMemberRightSwitch(hashCode(), new DefaultMtopResultListener() {

                public void handleRightSwitch(MemberRightSwitchMo rightSwitchMo)
                {
                    // No emptiness check here: any result, including null, is wrapped, just as the
                    // initial AccountRightSwitchVo(null) is.
                    rightSwitch.set(new AccountRightSwitchVo(rightSwitchMo));
                }

                @Override
                public void onFail(int resultCode, int errorCode, String message)
                {
                    Logger.error(TAG, "getMemberRightSwitch-onFail-->bizCode = " + errorCode + ",bizMessage=" + message);
                }

                @Override
                public void onSuccess(Object result)
                {
                    handleRightSwitch((MemberRightSwitchMo)result);
                }
            });
            return;
        }
    }

    private void initLoginListener()
    {
        // Cancel and fail both reset to signed out with an account wrapping null; only success
        // reads the current account from LoginManager.
        loginListener = new LoginResultListener() {

            @Override
            public void onLoginCancel()
            {
                loggedIn.set(false);
                account.set(new AccountVo(null));
            }

            @Override
            public void onLoginFail()
            {
                loggedIn.set(false);
                account.set(new AccountVo(null));
            }

            @Override
            public void onLoginSuccess()
            {
                loggedIn.set(true);
                account.set(new AccountVo(LoginManager.getInstance().getCurrentAccount()));
            }
        };
    }

    private boolean isLoggedIn()
    {
        // Every call replaces account with a new object, so observers are notified even when the
        // login state has not changed.
        account.set(new AccountVo(LoginManager.getInstance().getCurrentAccount()));
        return !account.get().checkIsNull();
    }

    /**
     * Returns false after starting login, so callers skip their action; nothing here repeats that
     * action once login completes.
     */
    public boolean checkLogin()
    {
        if(isLoggedIn())
            return true;
        login();
        return false;
    }

    public void login()
    {
        LoginManager.getInstance().refreshSession(true, loginListener);
    }

    public void openCoupons()
    {
        // Guard shared by most open* methods: signed in, and an activity that is set and not
        // finishing; navigation then starts from that activity.
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
            ObjectFactory.newMyCouponNavigator().start(getActivity());
    }

    public void openSettings()
    {
        // Starts the buy-level navigator with params from a new BuyLevelLimitIntentBuilder.
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
            ObjectFactory.newBuyLevelNavigator().params(BuyLevelLimitIntentBuilder.create()).start(getActivity());
    }

    public void openMessages()
    {
        // Starts the points navigator with params from a new PointIntentBuilder.
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
            ObjectFactory.newMyPointsNavigator().params(PointIntentBuilder.create()).start(getActivity());
    }

    public void openAbout()
    {
        // No login or activity check here; the stored activity is passed as is, which is null
        // before setActivity runs.
        ObjectFactory.newAboutNavigator().start(activity);
    }

    public void openFeedback()
    {
        ObjectFactory.newProblemFeedbackNavigator().start(activity);
    }

    public void openMemberCard()
    {
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String url = H5UrlBuilder.getCardListUrl();
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            params.put("title", TicketApplication.getStr(R.string.my_member_card));
            // The H5 page opens through the navigator service using only the url and title params;
            // the activity serves only as the guard.
            WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", params);
        }
    }

    public void openTickets()
    {
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
        {
            String url = H5UrlBuilder.getCouponListUrl(null);
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            params.put("title", TicketApplication.getStr(R.string.mine_ticket));
            WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", params);
        }
    }

    public void openMyOrders()
    {
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
        {
            String url = H5UrlBuilder.getOrderListUrl();
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            params.put("title", TicketApplication.getStr(R.string.my_orders));
            WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", params);
        }
    }

    public void openProfile()
    {
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
            ObjectFactory.newPersonalInfoNavigator().start(getActivity());
    }

    public void openGrowth()
    {
        if(checkLogin() && getActivity() != null && !getActivity().isFinishing())
        {
            String growthValue = null;
            // accountExtend is null after a signed-out refreshAccount, in which case growthValue
            // stays null and is passed on as null.
            if(accountExtend.get() != null)
                growthValue = accountExtend.get().getGrowthByComment();
            ObjectFactory.newMemberCenterNavigator().params(GrowthIntent.of().setGrowthValue(growthValue)).start(getActivity());
        }
    }

    public void openHelp()
    {
        // Checks the activity but not login, so signed-out users can still reach feedback.
        if(getActivity() != null && !getActivity().isFinishing())
            ObjectFactory.newProblemFeedbackNavigator().start(activity);
    }

    public Activity getActivity()
    {
        return activity;
    }

    /**
     * Log tag for the fetch failure messages.
     */
    private static final String TAG = "cd";
    /**
     * Set by setActivity; some open* methods read it through getActivity and others directly.
     */
    private Activity activity;
    private LoginResultListener loginListener;
    private AccountService memberService;
    public ObservableField<AccountVo> account;
    public ObservableField<AccountExtendVo> accountExtend;
    public ObservableField<AccountRightSwitchVo> rightSwitch;
    public ObservableBoolean loggedIn;
    public ObservableBoolean packageEnabled;
    public ObservableBoolean allModulesVisible;

}
