/*
 * Sends account calls as asynchronous requests through the Shawshank client and returns at once.
 * The calls cover password reset and change, profile update, account lookup, points, level,
 * messages, online coupons and member rights. Each method gets a request object from a requestMo,
 * a caller-built request or a new request class. It wraps that request in a ShawshankCallTask with
 * a response class, a boolean flag, a numeric argument and the caller's listener. The task then
 * goes to a client from the inherited prepareShawshank for the given category, or to the inherited
 * request helper. The class has no fields of its own, so calls share no state here and may be made
 * in any order.
 */
package com.quanonix.ticket.biz.api;

import com.prisaro.movie.shawshank.Shawshank;
import com.quanonix.ticket.biz.service.AccountService;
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
import com.quanonix.ticket.biz.request.AvailablePointRequest;
import com.quanonix.ticket.biz.request.BindOnlineCouponRequest;
import com.quanonix.ticket.biz.request.GetAccountBySidRequest;
import com.quanonix.ticket.biz.request.GetAccountExtendRequest;
import com.quanonix.ticket.biz.request.GetAccountLevelRequest;
import com.quanonix.ticket.biz.request.GetAccountLevelRulesRequest;
import com.quanonix.ticket.biz.request.GetAllLevelRightsRequest;
import com.quanonix.ticket.biz.request.GetMemberRightSwitchRequest;
import com.quanonix.ticket.biz.request.GetMyMessagesRequest;
import com.quanonix.ticket.biz.request.GetMyOnlineCouponsCountRequest;
import com.quanonix.ticket.biz.request.GetMyOnlineCouponsRequest;
import com.quanonix.ticket.biz.request.ListAccountPointRequest;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.requestMo.ModifyPasswordMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordMo;
import com.quanonix.ticket.biz.response.AvailablePointResponse;
import com.quanonix.ticket.biz.response.BindOnlineCouponResponse;
import com.quanonix.ticket.biz.response.GetAccountBySidResponse;
import com.quanonix.ticket.biz.response.GetAccountExtendResponse;
import com.quanonix.ticket.biz.response.GetAccountLevelResponse;
import com.quanonix.ticket.biz.response.GetAccountLevelRuleResponse;
import com.quanonix.ticket.biz.response.GetAccountPointsResponse;
import com.quanonix.ticket.biz.response.GetAllLevelRightsResponse;
import com.quanonix.ticket.biz.response.GetMemberRightSwitchReponse;
import com.quanonix.ticket.biz.response.GetMyMessagesResponse;
import com.quanonix.ticket.biz.response.GetMyOnlineCouponsCountResponse;
import com.quanonix.ticket.biz.response.GetMyOnlineCouponsResponse;
import com.quanonix.ticket.biz.response.ListAccountPointRequestResponse;
import com.quanonix.ticket.biz.response.ModifyPasswordResponse;
import com.quanonix.ticket.biz.response.ResetPasswordResponse;
import com.quanonix.ticket.biz.response.UpdateAccountInfoResponse;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * Concrete AccountService whose overrides nearly all repeat one shape: get a client for the
 * category, build a raw ShawshankCallTask, then send it with asyncRequest.
 */
public class AccountApi extends AccountService{

    /**
     * The body comes from requestMo.toRequest(), so only what ResetPasswordMo copies into its
     * request is sent; the listener is typed to BaseMo rather than a dedicated model.
     */
    @Override
    public void resetPassword( int category, ResetPasswordMo requestMo, MtopResultListener<BaseMo> listener) {
    	Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(requestMo.toRequest(), ResetPasswordResponse.class,true,273,listener);
        api.asyncRequest(task);
    }

    /**
     * Same shape as resetPassword, with ModifyPasswordMo converting itself and
     * ModifyPasswordResponse paired with a BaseMo listener.
     */
    @Override
    public void modifyPassword( int category, ModifyPasswordMo requestMo, MtopResultListener<BaseMo> listener) {
    	Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(requestMo.toRequest(), ModifyPasswordResponse.class,true,275,listener);
        api.asyncRequest(task);
    }

    /**
     * Unlike the other account calls, this one sets the task's method to POST; the assignment
     * comes before asyncRequest so the task carries it when handed off, while every other task
     * here keeps the ShawshankCallTask default.
     */
    @Override
    public void updateAccountInfo(int category, GenderRequest requestMo, MtopResultListener<BaseMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(requestMo.toRequest(), UpdateAccountInfoResponse.class,true,277,listener);
        task.method = MethodEnum.POST;
        api.asyncRequest(task);
    }

    /**
     * Takes nothing but the category: a new GetAccountBySidRequest is sent as constructed, with no
     * caller-supplied fields.
     */
    @Override
    public void getAccountBySid(int category, MtopResultListener<AccountMo> listener) {

        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetAccountBySidRequest(), GetAccountBySidResponse.class,true,278,listener);
        api.asyncRequest(task);
    }


    /**
     * Sends a new GetAccountExtendRequest with no caller-supplied fields; the result reaches an
     * AccountExtendMo listener.
     */
    @Override
    public void getAccountExtend(int category, MtopResultListener<AccountExtendMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetAccountExtendRequest(), GetAccountExtendResponse.class,true,279,listener);
        api.asyncRequest(task);
    }

    /**
     * Sends a new ListAccountPointRequest with no paging arguments, unlike getAccountPoints, and
     * pairs ListAccountPointRequestResponse with an AccountPointDetail listener.
     */
    @Override
    public void getAccountPointDetail(int category, MtopResultListener<AccountPointDetail> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new ListAccountPointRequest(), ListAccountPointRequestResponse.class,true,279,listener);
        api.asyncRequest(task);
    }

    /**
     * The listener receives a List of MyMessageMo; the request carries no caller-supplied fields.
     */
    @Override
    public void getMyMessages(int category, MtopResultListener<List<MyMessageMo>> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetMyMessagesRequest(), GetMyMessagesResponse.class,true,2194,listener);
        api.asyncRequest(task);
    }

    /**
     * Passes state, pageNo and pageSize through unchecked to the inherited
     * createAccountPointsRequest, which builds the request.
     */
    @Override
    public void getAccountPoints(int category,String state,int pageNo, int pageSize, MtopResultListener<AccountPointsMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(createAccountPointsRequest(state,pageNo,pageSize), GetAccountPointsResponse.class,true,2195,listener);
        api.asyncRequest(task);
    }

    /**
     * Sends a new GetAccountLevelRequest; the result reaches an AccountLevelMo listener.
     */
    @Override
    public void getAccountLevel(int category, MtopResultListener<AccountLevelMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetAccountLevelRequest(), GetAccountLevelResponse.class,true,2196,listener);
        api.asyncRequest(task);
    }

    /**
     * Uses the inherited request(category, task) helper instead of calling prepareShawshank and
     * asyncRequest itself. It also uses the diamond form, so the task is generic rather than raw;
     * the listener gets the available points as a String.
     */
    @Override
    public void getAvailablePoint(int category, MtopResultListener<String> listener){
        request(category,new ShawshankCallTask<>(new AvailablePointRequest(),AvailablePointResponse.class,true,2198,listener));
    }

    /**
     * Paging is tied to the state filter: state, pageNo and pageSize are copied onto the request
     * only when state is non-null and non-empty. For example, state null with pageNo 2 and
     * pageSize 20 sends a request whose three fields keep whatever GetMyOnlineCouponsRequest was
     * constructed with, so the page arguments are dropped.
     */
    @Override
    public void getMyOnlineCoupons(int category,String state,int pageNo,int pageSize,MtopResultListener<List<OnlineCouponMo>> listener){
        GetMyOnlineCouponsRequest request = new GetMyOnlineCouponsRequest();
        if(!StringUtil.isNullOrEmpty(state)) {
            request.state = state;
            request.pageNo = pageNo;
            request.pageSize = pageSize;
        }
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(request,GetMyOnlineCouponsResponse.class,true,2197,listener);
        api.asyncRequest(task);
    }

    /**
     * Counterpart of getMyOnlineCoupons that takes no filter or paging and delivers an
     * OnlineCouponsCountMo.
     */
    @Override
    public void getMyOnlineCouponsCount(int category, MtopResultListener<OnlineCouponsCountMo> listener){
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetMyOnlineCouponsCountRequest(),GetMyOnlineCouponsCountResponse.class,true,21971,listener);
        api.asyncRequest(task);
    }

    /**
     * The caller builds the BindOnlineCouponRequest, and it is sent exactly as given, with no
     * checks here.
     */
    @Override
    public void bindOnlineCoupon(int category, BindOnlineCouponRequest request, MtopResultListener<BindCouponMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(request,BindOnlineCouponResponse.class,true,294,listener);
        api.asyncRequest(task);
    }

    /**
     * The listener receives a List of CardLevelRulesInfo built from GetAllLevelRightsResponse.
     */
    @Override
    public void getAllLevelRights(int category, MtopResultListener<List<CardLevelRulesInfo>> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetAllLevelRightsRequest(),GetAllLevelRightsResponse.class,true,2199,listener);
        api.asyncRequest(task);
    }

    /**
     * Sends a new GetAccountLevelRulesRequest and pairs GetAccountLevelRuleResponse with an
     * AccountLevelRuleMo listener.
     */
    @Override
    public void getAccountLevelRules(int category, MtopResultListener<AccountLevelRuleMo> listener) {
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetAccountLevelRulesRequest(),GetAccountLevelRuleResponse.class,true,2200,listener);
        api.asyncRequest(task);
    }

    /**
     * The response class is named GetMemberRightSwitchReponse as declared; the request carries no
     * caller-supplied fields.
     */
    @Override
    public void getMemberRightSwitch(int category, MtopResultListener<MemberRightSwitchMo> listener){
        Shawshank api = prepareShawshank(category);
        ShawshankCallTask task = new ShawshankCallTask(new GetMemberRightSwitchRequest(),GetMemberRightSwitchReponse.class,true,22001,listener);
        api.asyncRequest(task);
    }
}
