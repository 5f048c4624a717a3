/*
 * Sends login, password login, auto-login and logout requests through Shawshank, each wrapped in a
 * ShawshankCallTask that pairs the request with its response class, a type code and the caller's
 * listener. Every method stamps the device print from ApkInstaller onto its request before sending
 * it. Auto-login and logout read the token id from XState first and return early when it is empty,
 * so neither sends a request without one.
 */
package com.quanonix.ticket.common.login.service;

import com.prisaro.mcopsdk.common.util.StringUtils;
import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.login.request.AutoLoginRequest;
import com.quanonix.ticket.common.login.request.LoginRequest;
import com.quanonix.ticket.common.login.request.LogoutRequest;
import com.quanonix.ticket.common.login.response.AutoLoginResponse;
import com.quanonix.ticket.common.login.response.LoginResponse;
import com.quanonix.ticket.common.login.response.LogoutResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.util.StringUtil;

public class LoginServiceImpl extends LoginService {
    /**
     * Type codes handed to each ShawshankCallTask alongside the response class; each public method
     * uses exactly one of them.
     */
    private static final int AUTO_LOGIN_TYPE = 2;
    private static final int LOGIN_TYPE = 1;
    private static final int LOGOUT_TYPE = 3;

    @Override
    public void login(int seqId, LoginRequest loginRequest, MtopResultListener<LoginMo> listener) {
        // The caller's request object is changed in place: any device print it already carried is
        // overwritten before sending.
        loginRequest.devicePrint = ApkInstaller.getDevicePrint(TicketBaseApplication.getInstance());
        ShawshankCallTask callTask = new ShawshankCallTask(loginRequest, LoginResponse.class, true, LOGIN_TYPE, listener);

        // This method hands the task to the inherited request(seqId, ...), while the other three
        // call asyncRequest on a Shawshank obtained from prepareShawshank.
        request(seqId, callTask);
    }

    @Override
    public void loginWithPassword(int seqId, String account, String password, String type, String cinemaLinkId, String mobileCountryCode, MtopResultListener<LoginMo> listener) {
        Shawshank shawshank = prepareShawshank(seqId);
        // A fresh request is built from the arguments, so any LoginRequest field not set below
        // keeps its default value.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.account = account;
        loginRequest.password = password;
        loginRequest.devicePrint = ApkInstaller.getDevicePrint(TicketBaseApplication.getInstance());
        loginRequest.type = type;
        loginRequest.cinemaLinkId = cinemaLinkId;
        loginRequest.mobileCountryCode = mobileCountryCode;
        ShawshankCallTask callTask = new ShawshankCallTask(loginRequest, LoginResponse.class, true, LOGIN_TYPE, listener);
        shawshank.asyncRequest(callTask);
    }

    @Override
    public void autoLogin(int seqId, String apiName, MtopResultListener<LoginMo> listener) {
        // prepareShawshank(seqId) runs before the token check, so it still runs when the method
        // returns without sending anything.
        Shawshank shawshank = prepareShawshank(seqId);

        String tid = XState.getTokenId();
        // With no token id no request is sent, and the listener's onFail is called at once on the
        // caller's thread rather than later from a network callback.
        if (StringUtils.isEmpty(tid)) {
            listener.onFail(3, -1, "tid为空");
            return;
        }
        AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.tid = tid;
        // API_NAME is overridden only for a non-empty apiName; null or an empty string keeps the
        // request's own default.
        if (!StringUtil.isNullOrEmpty(apiName)) {
            autoLoginRequest.API_NAME = apiName;
        }
        autoLoginRequest.devicePrint = ApkInstaller.getDevicePrint(TicketBaseApplication.getInstance());
        ShawshankCallTask callTask = new ShawshankCallTask(autoLoginRequest, AutoLoginResponse.class, true, AUTO_LOGIN_TYPE, listener);
        shawshank.asyncRequest(callTask);
    }

    @Override
    public void logout(int seqId, String apiName, MtopResultListener<LogoutMo> listener) {
        Shawshank shawshank = prepareShawshank(seqId);
        String tid = XState.getTokenId();
        // With no token id logout is treated as already done: the listener gets an empty LogoutMo
        // through onSuccess and nothing is sent.
        if (StringUtils.isEmpty(tid)) {
            listener.onSuccess(new LogoutMo());
            return;
        }
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.tid = tid;
        if (!StringUtil.isNullOrEmpty(apiName)) {
            logoutRequest.API_NAME = apiName;
        }
        logoutRequest.devicePrint = ApkInstaller.getDevicePrint(TicketBaseApplication.getInstance());
        shawshank.asyncRequest(new ShawshankCallTask(logoutRequest, LogoutResponse.class, true, LOGOUT_TYPE, listener));
    }
}
