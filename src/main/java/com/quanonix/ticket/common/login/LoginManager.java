/*
 * Owns the app's login state: it builds login requests for each credential kind and sends them
 * through a service obtained in the constructor. On success it registers the session with Mcop,
 * caches the account in memory and preferences, and records its id for tracking and crash reports.
 * Session refresh and logout go through the same service and report to registered listeners, which
 * are one-shot: each notify call dispatches to every listener, then empties the list. Whether a
 * user counts as logged in depends first on the XState session token, then on the cached or stored
 * account. setApiUrls should run before refreshSession or logout, which pass the stored API names.
 */
package com.quanonix.ticket.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.prisaro.mcopsdk.common.util.StringUtils;
import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.login.listener.LogoutResultListener;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.login.request.LoginRequest;
import com.quanonix.ticket.common.login.service.LoginService;
import com.quanonix.ticket.common.login.service.LoginServiceImpl;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.tracker.PageTracker;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;

public class LoginManager {
	
	private static final String LOG_TAG = "a";
	
	private static LoginManager instance;
	
	/**
	 * Both stay null until setApiUrls is called; logout and fetchSessionId pass them to the
	 * service unchanged.
	 */
	private String autoLoginApi;
	private String logoutApi;
	
	/**
	 * May be null if the service manager returns none; sendLoginRequest then returns without
	 * calling any listener.
	 */
	private LoginService loginService;
	
	/**
	 * Listeners waiting for the outcome of a refresh or login; cleared after every
	 * notifyLoginResult, so each registration covers one outcome.
	 */
	private ArrayList<LoginResultListener> loginListeners = new ArrayList<LoginResultListener>();
	private ArrayList<LogoutResultListener> logoutListeners = new ArrayList<LogoutResultListener>();
	
	//用于存储当前登录后的用户信息
	private AccountMo cachedAccount;
	
	private LoginManager() {		
		loginService = (LoginService) ShawshankServiceManager
				.getSafeShawshankService(LoginService.class.getName(), LoginServiceImpl.class.getName());
	}
	
	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		
		return instance;
	}
	
	public void setApiUrls(String autoLoginApi, String logoutApi) {
		this.autoLoginApi = autoLoginApi;
		this.logoutApi = logoutApi;
	}

	public static final String KEY_LOGIN_USER_PHONE = "com.quanonix.ticket.loginUserPhone";
		
	/**
	 * Only a non-empty loginApi replaces the request's default API name. The password is sent as
	 * its uppercased MD5 hex, unlike loginWithName, which sends the digest as SecurityUtils
	 * returns it. This is the only builder that can remember the account id.
	 */
	public void loginWithMobile(String loginApi, String phone, String pwd, 
			Object dataRiskParam, String cinemaLinkId, 
			String mobileCountryCode,
			final boolean rememberAccount,
			final LoginViewListener listener) {
		LoginRequest request = new LoginRequest();
		if (!StringUtil.isNullOrEmpty(loginApi)) {
			request.API_NAME = loginApi;
		}
		request.setPrincipal(phone);
		request.setCredential(SecurityUtils.getMd5(pwd).toUpperCase());
		request.cinemaLinkId = cinemaLinkId;
		request.mobileCountryCode = mobileCountryCode;
		request.setDataRiskParam(dataRiskParam);
		request.type = LOGIN_TYPE_MOBILE;
		
		sendLoginRequest(request, rememberAccount, listener);
	}
	
	/**
	 * Card logins use the CARD_V2 type and never remember the account.
	 */
	public void loginWithCard(String cardNo, String validation,
			Object dataRiskParam, String cinemaLinkId,
			final LoginViewListener listener) {
		LoginRequest request = new LoginRequest();
		request.setPrincipal(cardNo);
		request.setCredential(validation);		
		request.setDataRiskParam(dataRiskParam);
		request.cinemaLinkId = cinemaLinkId;
		request.type = LOGIN_TYPE_CARD_V2;		
		
		sendLoginRequest(request, false, listener);
	}
	
	/**
	 * Uses the same card type as loginWithCard, adding the holder's name, ID card and mobile
	 * instead of risk data.
	 */
	public void loginWithIdCard(String cardNo, String validation,
			String cardUserName, String idCard, String mobile,
			String cinemaLinkId, final LoginViewListener listener) {
		LoginRequest request = new LoginRequest();
		request.setPrincipal(cardNo);
		request.setCredential(validation);		
		request.cinemaLinkId = cinemaLinkId;
		request.idCard = idCard;
		request.mobile = mobile;
		request.cardUserName = cardUserName;
		request.type = LOGIN_TYPE_CARD_V2;		
		
		sendLoginRequest(request, false, listener);
	}
	
	/**
	 * Unlike the other builders, this leaves principal and credential unset and fills the account,
	 * mobile and captcha fields, still under the CARD_V2 type.
	 */
	public void loginWithAccountCaptcha(String account, String mobile, String captcha, 
			String cinemaLinkId, String mobileCountryCode, final LoginViewListener listener){
		LoginRequest request = new LoginRequest();
		request.account = account;
		request.mobile = mobile;
		request.captcha = captcha;
		request.cinemaLinkId = cinemaLinkId;
		request.mobileCountryCode = mobileCountryCode;
		request.type = LoginManager.LOGIN_TYPE_CARD_V2;
		sendLoginRequest(request, false, listener);
	}

	/**
	 * The security check after an account login: the account and its type, the holder's name, ID
	 * card and mobile, with the token of the login that asked for the check as the credential.
	 */
	public void loginWithAccountCaptcha(String account, String accountType, String cardUserName,
			String idCard, String mobile, String loginToken, final LoginViewListener listener) {
		LoginRequest request = new LoginRequest();
		request.setPrincipal(account);
		request.setCredential(loginToken);
		request.cardUserName = cardUserName;
		request.idCard = idCard;
		request.mobile = mobile;
		// The type comes from the caller rather than a constant, so the check runs under whatever
		// account type the caller passes.
		request.type = accountType;
		sendLoginRequest(request, false, listener);
	}
	
	public void loginWithName(String name, String pwd, 
			Object dataRiskParam, String cinemaLinkId,
			final LoginViewListener listener) {
		LoginRequest request = new LoginRequest();
		request.setPrincipal(name);
		request.setCredential(SecurityUtils.getMd5(pwd));
		request.setDataRiskParam(dataRiskParam);
		request.cinemaLinkId = cinemaLinkId;
		request.type = LOGIN_TYPE_NAME;
		
		sendLoginRequest(request, false, listener);
	}
	
	/**
	 * The captcha is sent as the credential as it is, with no hashing.
	 */
	public void loginWithCaptcha(String mobile, String captcha, 
			String cinemaLinkId, String mobileCountryCode,
			final LoginViewListener listener) {
		LoginRequest request = new LoginRequest();
		request.setPrincipal(mobile);
		request.setCredential(captcha);
		
		request.cinemaLinkId = cinemaLinkId;
		request.mobileCountryCode = mobileCountryCode;
		request.type = LoginManager.LOGIN_TYPE_CAPTCHA;

		sendLoginRequest(request, false, listener);
	}
	
	private void sendLoginRequest(final LoginRequest request, 
			final boolean rememberAccount, final LoginViewListener listener) {
		if (loginService == null || request == null)
			return ;
		
		// The manager's hash code goes to the service as its first argument on every call, the
		// same value each time for this singleton.
		loginService.login(hashCode(), request, new DefaultMtopResultListener() {

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			public void onSuccess(Object object) {
				LoginMo loginMo = (LoginMo) object;
				handleSuccess(loginMo);
			}
			
			// Session and account are stored before anyone is told, so a listener reading
			// getCurrentAccount sees the new account. Registered login listeners hear before the
			// view listener, which must not be null.
			public void handleSuccess(LoginMo mo) {
				super.onSuccess(mo);
				handleLoginSuccess(mo, rememberAccount);
				notifyLoginResult(LOGIN_RESULT_SUCCESS);
				
				listener.onSuccess(mo);
			}
			
			@Override
			public void onFail(int errorType, int code, String errMsg) {
				super.onFail(errorType, code, errMsg);
				
				// An errorType of 3 or business code 1002 drops the stored session; for example,
				// errorType 1 with code 1002 still clears it. Failures reach only the view
				// listener; registered login listeners are not notified here.
				if (errorType == 3 || BIZ_CODE_RELOGIN_REQUIRED == code) {
					clearLoginInfo();
				}
				
				listener.onFail(errorType, code, errMsg);
			}
		});

	}
	
	/**
	 * The listener is registered before the call so notifyLogoutResult reaches it; on failure the
	 * local session is kept.
	 */
	public void logout(final LogoutResultListener listener) {
		addLogoutListener(listener);
		
		loginService.logout(hashCode(), logoutApi, new DefaultMtopResultListener() {

			@Override
			public void onSuccess(Object object) {
				LogoutMo logoutMo = (LogoutMo) object;
				handleSuccess(logoutMo);
			}
			
			public void handleSuccess(LogoutMo mo) {
				clearLoginInfo();
				notifyLogoutResult(LOGOUT_RESULT_SUCCESS);
			}
			
			@Override
			public void onFail(int errorType, int code, String errMsg) {
				notifyLogoutResult(LOGOUT_RESULT_FAIL);
			}
			
		});
	}
	
	/**
	 * A null listener is ignored, yet the refresh still runs.
	 */
	public void refreshSession(boolean startLoginOnFail, LoginResultListener listener) {
		addLoginListener(listener);
		
		fetchSessionId(startLoginOnFail);
	}
	
	private void fetchSessionId(final boolean startLoginOnFail) {
		Log.e("LoginHelper", "getSid-->autoApi=" + autoLoginApi);
		loginService.autoLogin(hashCode(), autoLoginApi, new DefaultMtopResultListener() {

			@Override
			public void onSuccess(Object object) {
				LoginMo loginMo = (LoginMo) object;
				handleSuccess(loginMo);
			}
			
			public void handleSuccess(LoginMo mo) {
				Logger.info(LOG_TAG, "getSid onSuccess: request success");
				
				// The session is re-registered only when a tid comes back, but login info is saved
				// on every success.
				if (!StringUtil.isNullOrEmpty(mo.tid))
					Mcop.instance(TicketBaseApplication.getInstance()).registerSessionInfo(mo.sid, mo.tid);
				Mcop.instance(TicketBaseApplication.getInstance()).saveLoginInfo(JsonUtil.toLoginInfo(mo));
				
				notifyLoginResult(LOGIN_RESULT_SUCCESS);
			}
			
			@Override
			public void onFail(int errorType, int code, String errMsg) {
				Logger.info(LOG_TAG, "getSid onFail: bizCode: " + code + " bizMessage: " + errMsg);
				
				if (errorType == 3 || BIZ_CODE_RELOGIN_REQUIRED == code) {
					clearLoginInfo();

					if (startLoginOnFail) {
						startLogin();
						// Returning here leaves login listeners registered and not notified; they
						// hear the outcome from whatever later calls notifyLoginResult, such as a
						// successful login or cancelLogin.
						return;
					} else {
						notifyLoginResult(LOGIN_RESULT_FAIL);
					}
				}
				
				notifyLoginResult(LOGIN_RESULT_FAIL);
			}
		});
	}

	private void handleLoginSuccess(LoginMo mo, boolean rememberAccount) {
		// Session and login info are saved before the account check, so a response without an
		// account still leaves the session registered.
		Mcop.instance(TicketBaseApplication.getInstance()).registerSessionInfo(mo.sid, mo.tid);
		Mcop.instance(TicketBaseApplication.getInstance()).saveLoginInfo(JsonUtil.toLoginInfo(mo));
		
		/* save as local user */
		if (mo.account == null) return;
		
		setCurrentAccount(mo.account);
		
		registerAccountId(mo.account);
		if (rememberAccount) {
			rememberAccountId(mo.account);
		}
		
		//埋点中填入账户信息
		if (!StringUtil.isNullOrEmpty(mo.account.accountId)) {
			PageTracker.getInstance().setGlobalProperty(
					"account_id", mo.account.accountId);
		}
		
		//crash上报中设置用户登录信息
		MotuCrashReporter.getInstance().setUserNick(mo.account.accountName);
	}
	
	public void clearLoginInfo() {
		// Reads the account before setCurrentAccount(null) wipes the cache and the stored copy;
		// otherwise its id could not be found to remove.
		removeAccountId(getCurrentAccount());
		
		Mcop.instance(TicketBaseApplication.getInstance()).logout();
		setCurrentAccount(null);
		
		//清除账户信息
		PageTracker.getInstance().setGlobalProperty(
				"account_id", "");
	}
	
	public boolean hasSessionToken() {
		return !StringUtils.isEmpty(XState.getTokenId());
	}
	
	public boolean hasStoredLogin() {
		return !AppUtils.getInstance().isEmpty(getCurrentAccount());
	}
	
	
	/**
	 * Clears the session before telling listeners, so they see a logged-out state.
	 */
	public void cancelLogin() {
		clearLoginInfo();
		notifyLoginResult(LOGIN_RESULT_CANCEL);
	}

	public void startLogin() {
		startLoginActivity(TicketBaseApplication.getInstance());
	}
	
	/**
	 * The login screen's action can be overridden by a string stored under KEY_LOGIN_ACTION, and
	 * the intent is limited to this app's package.
	 */
	public void startLoginActivity(Context context) {
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		String action = PrefsCache.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).readString(KEY_LOGIN_ACTION);
		if (!StringUtil.isNullOrEmpty(action)) {
			intent.setAction(action);
		} else {
			intent.setAction(LOGIN_ACTION);
		}
		
		// An Activity gets the result under REQUEST_CODE_LOGIN. Other contexts, such as the
		// application used by startLogin, cannot start an activity without FLAG_ACTIVITY_NEW_TASK
		// and get no result.
		if (context instanceof Activity) {
			((Activity)context).startActivityForResult(intent, REQUEST_CODE_LOGIN);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

    /**
     * Without a session token this returns null whatever the cache holds. With one, the cached
     * account wins; otherwise the stored JSON is parsed and cached. A parse error triggers a
     * refresh that opens no login screen. A null parse result yields a new empty AccountMo that is
     * not cached, so isLoggedIn is true whenever a token exists.
     */
    public AccountMo getCurrentAccount() {
    	
    	if (hasSessionToken()) {
	    	if (cachedAccount != null) {
	    		return cachedAccount;
	    	}
	    	
	    	AccountMo user = null;
	    	String json = PrefsCache.getInstance(TicketBaseApplication.getInstance()).readString(KEY_CURRENT_USER);
	        try {
	        	user = JSON.parseObject(json, AccountMo.class);
	        } catch(Exception e) {
	        	Logger.error(LOG_TAG, "failed to load local user info ", e);
	        	
	        	fetchSessionId(false);
	        }
	        
	        if (user != null) {
	        	cachedAccount = user;
	        } else {
	            user = new AccountMo();
	        }
	        
	        return user;
    	}
    	
        return null;
    }
    
    public boolean isLoggedIn() {
    	return getCurrentAccount() != null;
    }
    
    /**
     * Returns an empty string, not null, when logged out; the id itself may still be null for an
     * uncached empty account.
     */
    public String getAccountId() {
    	if (isLoggedIn()) {
    		return getCurrentAccount().accountId;
    	}
    	
    	return "";
    }
    
    /**
     * A null account is stored as an empty string rather than by removing the key.
     */
    public void setCurrentAccount(AccountMo account) {
    	cachedAccount = account;
    	
    	String json = account == null ? "" : JSON.toJSONString(account);
        PrefsCache.putString(TicketBaseApplication.getInstance(), KEY_CURRENT_USER, json);
    }
    
	/**
	 * Accounts without an id are skipped by this helper and the two below.
	 */
	private void rememberAccountId(AccountMo account) {
		if (account == null || StringUtil.isNullOrEmpty(account.accountId)) {
			return ;
		}
		
		AccountIdCache.getInstance().remember(account.accountId);
	}
	
	private void registerAccountId(AccountMo account) {
		if (account == null || StringUtil.isNullOrEmpty(account.accountId)) {
			return ;
		}
		
		AccountIdCache.getInstance().register(account.accountId);
	}
	
	private void removeAccountId(AccountMo account) {
		if (account == null || StringUtil.isNullOrEmpty(account.accountId)) {
			return ;
		}
		
		AccountIdCache.getInstance().remove(account.accountId);
	}
	
	/**
	 * Requires a session token, since the returned account is dereferenced. Empty or unchanged
	 * values skip the write.
	 */
	public void updateHeadImg(String headImg) {
		AccountMo user = getCurrentAccount();
		
		if (TextUtils.isEmpty(headImg) || headImg.equals(user.headImgUrl))
			return ;
		
		user.headImgUrl = headImg;
		setCurrentAccount(user);
	}
	
	public void updateNickname(String nickname) {
		AccountMo user = getCurrentAccount();
		
		if (TextUtils.isEmpty(nickname) || nickname.equals(user.nickname))
			return ;
		
		user.nickname = nickname;
		setCurrentAccount(user);
	}
	
	/**
	 * Null is ignored, and equal listeners are added once.
	 */
	public void addLoginListener(LoginResultListener listener) {
		if (listener == null) return ;
		
		synchronized (loginListeners) {
			if (!loginListeners.contains(listener))
				loginListeners.add(listener);
		}
	}
	
	public void removeLoginListener(LoginResultListener listener) {
		if (listener == null) return ;
		
		synchronized (loginListeners) {
			if (loginListeners.contains(listener))
				loginListeners.remove(listener);
		}
	}
	
	public void addLogoutListener(LogoutResultListener listener) {
		if (listener == null) return ;
		
		synchronized (logoutListeners) {
			if (!logoutListeners.contains(listener))
				logoutListeners.add(listener);
		}
	}
	
	public void removeLogoutListener(LogoutResultListener listener) {
		if (listener == null) return ;
		
		synchronized (logoutListeners) {
			if (logoutListeners.contains(listener))
				logoutListeners.remove(listener);
		}
	}
	
	/**
	 * Example: result 100 calls onLoginSuccess on each listener in order. An unknown code calls
	 * nothing but still empties the list. Callbacks run while the lock is held.
	 */
	public void notifyLoginResult(int result) {
		synchronized (loginListeners) {
			for (int i = 0; i < loginListeners.size(); i++) {
				switch (result) {
				case LOGIN_RESULT_SUCCESS :
					loginListeners.get(i).onLoginSuccess();
					break;
				case LOGIN_RESULT_CANCEL :
					loginListeners.get(i).onLoginCancel();
					break;
				case LOGIN_RESULT_FAIL :
					loginListeners.get(i).onLoginFail();
					break;
				default :
					break;	
				}
			}
			
			loginListeners.clear();
		}
	}
	
	/**
	 * Same one-shot dispatch as notifyLoginResult, for logout listeners.
	 */
	private void notifyLogoutResult(int result) {
		synchronized (logoutListeners) {
			for (int i = 0; i < logoutListeners.size(); i++) {
				switch (result) {
				case LOGOUT_RESULT_SUCCESS :
					logoutListeners.get(i).onLogoutSuccess();
					break;
				case LOGOUT_RESULT_FAIL :
					logoutListeners.get(i).onLogoutFail();
					break;
				}
			}
			
			logoutListeners.clear();
		}
	}

    /**
     * Preferences key holding the current account as JSON.
     */
    public static final String KEY_CURRENT_USER = "currentUser";
    public static final int LOGIN_RESULT_SUCCESS = 100;
    public static final int LOGIN_RESULT_CANCEL = 101;
    public static final int LOGIN_RESULT_FAIL = 102;
	/**
	 * Request code that startLoginActivity passes to startActivityForResult.
	 */
	public static final int REQUEST_CODE_LOGIN = 102;
	public static final int LOGOUT_RESULT_SUCCESS = 200;
	public static final int LOGOUT_RESULT_FAIL = 201;
    
    /**
     * Values placed in LoginRequest.type by the builders above.
     */
    public static final String LOGIN_TYPE_MOBILE = "MOBILE";
    public static final String LOGIN_TYPE_NAME = "NAME";
    public static final String LOGIN_TYPE_CARD = "CARD";
    public static final String LOGIN_TYPE_CARD_V2 = "CARD_V2";
    public static final String LOGIN_TYPE_CAPTCHA = "CAPTCHA";
    
    /**
     * Business error code that, like errorType 3, makes login and refresh failures clear the
     * stored session.
     */
    public static final int BIZ_CODE_RELOGIN_REQUIRED = 1002;
    
    /**
     * Default login screen action, used when no override is stored under KEY_LOGIN_ACTION.
     */
    public static final String LOGIN_ACTION = "com.quanonix.ticket.login";
    public static final String KEY_LOGIN_ACTION = "LoginKey";
}
