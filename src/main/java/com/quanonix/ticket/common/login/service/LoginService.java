package com.quanonix.ticket.common.login.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.login.model.LogoutMo;
import com.quanonix.ticket.common.login.request.LoginRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

/**
 * The account gateway calls: login, password login, session renewal and logout. seqId tags the
 * request so its owner can cancel it.
 */
public abstract class LoginService extends ShawshankService {
    public abstract void login(int seqId, LoginRequest loginRequest, MtopResultListener<LoginMo> listener);

    public abstract void loginWithPassword(int seqId, String account, String password, String type, String cinemaLinkId,
                                           String mobileCountryCode, MtopResultListener<LoginMo> listener);

    public abstract void autoLogin(int seqId, String apiName, MtopResultListener<LoginMo> listener);

    public abstract void logout(int seqId, String apiName, MtopResultListener<LogoutMo> listener);
}
