/*
 * Declares the account calls as abstract methods, each taking an int category and delivering its
 * result to an MtopResultListener. It adds concrete aliases that only forward to getAccountBySid,
 * getAccountExtend or updateAccountInfo. Because the aliases hold no logic, a subclass that
 * implements the abstract calls gets all of them for free. A nested request type and a protected
 * builder shape one page of point records from state, pageNo and pageSize.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.biz.model.AccountLevelMo;
import com.quanonix.ticket.biz.model.AccountLevelRuleMo;
import com.quanonix.ticket.biz.model.AccountPointDetail;
import com.quanonix.ticket.biz.model.AccountPointsMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.BindCouponMo;
import com.quanonix.ticket.biz.model.CardLevelRulesInfo;
import com.quanonix.ticket.biz.model.MemberRightSwitchMo;
import com.quanonix.ticket.biz.model.MyMessageMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.OnlineCouponsCountMo;
import com.quanonix.ticket.biz.request.BindOnlineCouponRequest;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.requestMo.ModifyPasswordMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordMo;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import java.util.List;

/**
 * Calls that AccountApi sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class AccountService extends ShawshankService {

    public abstract void resetPassword(int category, ResetPasswordMo requestMo, MtopResultListener<BaseMo> listener);

    public abstract void modifyPassword(int category, ModifyPasswordMo requestMo, MtopResultListener<BaseMo> listener);

    public abstract void updateAccountInfo(int category, GenderRequest requestMo, MtopResultListener<BaseMo> listener);

    public abstract void getAccountBySid(int category, MtopResultListener<AccountMo> listener);

    public abstract void getAccountExtend(int category, MtopResultListener<AccountExtendMo> listener);

    public abstract void getAccountPointDetail(int category, MtopResultListener<AccountPointDetail> listener);

    public abstract void getMyMessages(int category, MtopResultListener<List<MyMessageMo>> listener);

    /**
     * Paging arguments pass through unchecked here; createAccountPointsRequest copies the same
     * three values into an AccountPointsRequest.
     */
    public abstract void getAccountPoints(int category,String state,int pageNo, int pageSize, MtopResultListener<AccountPointsMo> listener);

    public abstract void getAccountLevel(int category, MtopResultListener<AccountLevelMo> listener);

    /**
     * The listener receives a plain String, not a points model.
     */
    public abstract void getAvailablePoint(int category, MtopResultListener<String> listener);

    public abstract void getMyOnlineCoupons(int category,String state,int pageNo,int pageSize,MtopResultListener<List<OnlineCouponMo>> listener);

    public abstract void getMyOnlineCouponsCount(int category, MtopResultListener<OnlineCouponsCountMo> listener);

    public abstract void bindOnlineCoupon(int category, BindOnlineCouponRequest request, MtopResultListener<BindCouponMo> listener);

    public abstract void getAllLevelRights(int category, MtopResultListener<List<CardLevelRulesInfo>> listener);

    public abstract void getAccountLevelRules(int category, MtopResultListener<AccountLevelRuleMo> listener);

    public abstract void getMemberRightSwitch(int category, MtopResultListener<MemberRightSwitchMo> listener);

    /**
     * Alias of getAccountBySid: the same category and listener pass straight through, so both
     * calls behave alike.
     */
    public void getAccountInfo(int category, MtopResultListener<AccountMo> listener) {
        getAccountBySid(category, listener);
    }

    /**
     * Same forwarding as getAccountInfo; the two differ only in name.
     */
    public void queryAccountInfo(int category, MtopResultListener<AccountMo> listener) {
        getAccountBySid(category, listener);
    }

    public void queryAccountExtend(int category, MtopResultListener<AccountExtendMo> listener) {
        getAccountExtend(category, listener);
    }

    /**
     * Forwards to updateAccountInfo unchanged, as updatePersonalInfo does; all three send the same
     * GenderRequest.
     */
    public void modifyUserInfo(int category, GenderRequest requestMo, MtopResultListener<BaseMo> listener) {
        updateAccountInfo(category, requestMo, listener);
    }

    public void updatePersonalInfo(int category, GenderRequest requestMo, MtopResultListener<BaseMo> listener) {
        updateAccountInfo(category, requestMo, listener);
    }

    /**
     * One page of the point records; state picks earned, spent or all.
     */
    protected AccountPointsRequest createAccountPointsRequest(String state, int pageNo, int pageSize) {
        // A fresh request is built on each call, so callers may change it without touching earlier
        // ones; pageNo and pageSize get no range check.
        AccountPointsRequest request = new AccountPointsRequest();
        request.state = state;
        request.pageNo = pageNo;
        request.pageSize = pageSize;
        return request;
    }

    /**
     * API_NAME, VERSION and NEED_LOGIN are public instance fields, not static constants, so each
     * instance starts with these values and any holder of the object may reassign them.
     */
    public static class AccountPointsRequest extends BaseRequest {
        public String API_NAME = "ykse.account.getPoints";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        /**
         * state, pageNo and pageSize stay at null, 0 and 0 until createAccountPointsRequest fills
         * them.
         */
        public String state;
        public int pageNo;
        public int pageSize;
    }
}
