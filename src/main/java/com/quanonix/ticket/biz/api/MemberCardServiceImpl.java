/*
 * Implements the member card service by turning each call into one asynchronous request on a
 * Shawshank client. Every request method takes a requestKeyId. It fills a request object from its
 * arguments or from a params object's buildRequest(), then hands it to the client with a response
 * class and an integer distinct to that method. Results therefore reach the caller's
 * MtopResultListener later instead of being returned. Most methods get the client from
 * prepareShawshank(requestKeyId), while getCardInfo, initCardPassword and modifyCardPassword pass
 * their task to the inherited request helper. The two payment calls, applyPay and rechargeCard,
 * wrap the listener in a PayResultListener bound to the Activity.
 */
package com.quanonix.ticket.biz.api;

import android.app.Activity;

import com.prisaro.mcopsdk.security.util.DESUtils;
import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankRequest;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.common.BaseCommonResponse;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.biz.request.GetMemberCardInfoRequest;
import com.quanonix.ticket.biz.request.InitCardPasswordRequest;
import com.quanonix.ticket.biz.request.MemberCardBindRequest;
import com.quanonix.ticket.biz.request.MemberCardGetCardOrder;
import com.quanonix.ticket.biz.request.MemberCardGradesRequest;
import com.quanonix.ticket.biz.request.MemberCardListRequest;
import com.quanonix.ticket.biz.request.MemberCardMobileValidateRequest;
import com.quanonix.ticket.biz.request.MemberCardPreFabricatedDetailRequest;
import com.quanonix.ticket.biz.request.MemberCardRechargeRequest;
import com.quanonix.ticket.biz.request.MemberCardRecordRequest;
import com.quanonix.ticket.biz.request.MemberCardUnBindRequest;
import com.quanonix.ticket.biz.request.ModifyMemberCardPasswordRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardApplyPayParams;
import com.quanonix.ticket.biz.requestMo.MemberCardBindParams;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.requestMo.MemberCardRechargeParams;
import com.quanonix.ticket.biz.response.GetCardOrderResponse;
import com.quanonix.ticket.biz.response.MemberCarRecordsResponse;
import com.quanonix.ticket.biz.response.MemberCardApplyPayResponse;
import com.quanonix.ticket.biz.response.MemberCardBindResponse;
import com.quanonix.ticket.biz.response.MemberCardGradesResponse;
import com.quanonix.ticket.biz.response.MemberCardListResponse;
import com.quanonix.ticket.biz.response.MemberCardMobileValidateReponse;
import com.quanonix.ticket.biz.response.MemberCardPreFabricatedDetailResponse;
import com.quanonix.ticket.biz.response.MemberCardRechargeResponse;
import com.quanonix.ticket.biz.response.MemberCardResponse;
import com.quanonix.ticket.biz.response.MemberCardUnBindResponse;
import com.quanonix.ticket.biz.response.ModifyPasswordResponse;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.PayResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.List;

/**
 * Holds no fields of its own, so each method works only from its arguments and the inherited
 * helpers.
 */
public class MemberCardServiceImpl extends MemberCardService {

    /**
     * Asks for the card grades of one cinema; only cinemaLinkId is set on the request, and the
     * listener receives the list of grades.
     */
    @Override
    public void getMemberCardGrades(int requestKeyId, String cinemaLinkId, MtopResultListener<List<MemberCardGradeMo>> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardGradesRequest request = new MemberCardGradesRequest();
        request.cinemaLinkId = cinemaLinkId;
        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCardGradesResponse.class, true, 401, listener));
    }

    /**
     * Fetches the pre-made card detail for one grade of one cinema, identified by the pair of
     * cinemaLinkId and gradeId.
     */
    @Override
    public void getPreFabricatedDetail(int requestKeyId, String cinemaLinkId, String gradeId, MtopResultListener<MemberCardPreFabricatedDetailMo> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardPreFabricatedDetailRequest request = new MemberCardPreFabricatedDetailRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.gradeId = gradeId;
        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCardPreFabricatedDetailResponse.class, true, 402, listener));
    }

    /**
     * The request body comes only from payParams.buildRequest(); the pay password is not put on it
     * here but handed to the PayResultListener.
     */
    @Override
    public void applyPay(Activity activity, int requestKeyId, String orderUUID, String cardPayPassword, MemberCardApplyPayParams payParams, MtopResultListener<MemberCardApplyPayMo> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        // Nothing is sent without pay parameters or a pay password
        if(payParams != null && !StringUtil.isNullOrEmpty(cardPayPassword)) {
            // Wrapping the caller's listener lets PayResultListener hold the Activity and the
            // password for the payment step; its third argument is left null.
            PayResultListener payResultListener = new PayResultListener(listener, activity, null, cardPayPassword);
            // A plain ShawshankRequest is built here rather than a ShawshankCallTask, so the
            // wrapped listener is the one the client reports to.
            ShawshankRequest shawshankRequest = new ShawshankRequest(payParams.buildRequest(), MemberCardApplyPayResponse.class, true, 403, payResultListener);
            shawshank.asyncRequest(shawshankRequest);
        }

    }

    /**
     * A null bindParams throws NullPointerException at buildRequest() before any request is
     * queued.
     */
    @Override
    public void bindCard(int requestKeyId, MemberCardBindParams bindParams, MtopResultListener<String> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardBindRequest request = bindParams.buildRequest();
        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCardBindResponse.class, true, 405, listener));
    }

    /**
     * The caller builds the validation request itself; this method only adds the response class
     * and listener.
     */
    @Override
    public void validateMobile(int requestKeyId, MemberCardMobileValidateRequest request, MtopResultListener<String> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCardMobileValidateReponse.class, true, 414, listener));
    }

    /**
     * Sets cinema, card number and card password on the unbind request exactly as they are passed
     * in.
     */
    @Override
    public void unbindCard(int requestKeyId, String cinemaLinkId, String cardNumber, String cardPassword, MtopResultListener<BaseMo> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardUnBindRequest request = new MemberCardUnBindRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.cardPassword = cardPassword;
        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCardUnBindResponse.class, true, 406, listener));
    }

    @Override
    public void getCardList(int requestKeyId, String cinemaLinkId, String apiName, MtopResultListener<List<MemberCardMo>> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardListRequest request = new MemberCardListRequest();
        request.cinemaLinkId = cinemaLinkId;
        // With a null apiName the request keeps its own API_NAME and NEED_LOGIN. Any other name
        // replaces API_NAME, and login is switched off only when that name matches the configured
        // list name.
        if(apiName != null) {
            request.API_NAME = apiName;
            // This card list API can be called without login
            if(ApiNameConfig.getInstance().getMemberCardListName().equals(apiName)) {
                request.NEED_LOGIN = false;
            }
        }

        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCardListResponse.class, true, 407, listener));
    }

    /**
     * queryParams must not be null, because buildRequest() is called on it directly.
     */
    @Override
    public void getCard(int requestKeyId, MemberCardQueryParams queryParams, MtopResultListener<MemberCardMo> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        shawshank.asyncRequest(new ShawshankCallTask(queryParams.buildRequest(), MemberCardResponse.class, true, 408, listener));
    }

    /**
     * recordType is forwarded unchanged, and MemberCarRecordsResponse maps the reply to a list of
     * records.
     */
    @Override
    public void getCardRecords(int requestKeyId, String cinemaLinkId, String cardNumber, String recordType, MtopResultListener<List<MemberCardRecordMo>> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardRecordRequest request = new MemberCardRecordRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.recordType = recordType;
        shawshank.asyncRequest(new ShawshankCallTask(request, MemberCarRecordsResponse.class, true, 409, listener));
    }

    /**
     * Unlike applyPay, nothing is checked before sending. The value given to PayResultListener is
     * the pay field of the built request rather than a password argument.
     */
    @Override
    public void rechargeCard(Activity activity, int requestKeyId, MemberCardRechargeParams rechargeParams, MtopResultListener<MemberCardRechargeMo> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardRechargeRequest request = rechargeParams.buildRequest();
        PayResultListener payResultListener = new PayResultListener(listener, activity, null, request.pay);
        ShawshankRequest shawshankRequest = new ShawshankRequest(request, MemberCardRechargeResponse.class, true, 410, payResultListener);
        shawshank.asyncRequest(shawshankRequest);
    }

    /**
     * Looks up one card order by cardOrderId within the given cinema.
     */
    @Override
    public void getCardOrder(int requestKeyId, String cinemaLinkId, String cardOrderId, MtopResultListener<GetCardOrderMo> listener) {
        Shawshank shawshank = this.prepareShawshank(requestKeyId);
        MemberCardGetCardOrder request = new MemberCardGetCardOrder();
        request.cardOrderId = cardOrderId;
        request.cinemaLinkId = cinemaLinkId;
        shawshank.asyncRequest(new ShawshankCallTask(request, GetCardOrderResponse.class, true, 404, listener));
    }

    /**
     * Sends the caller's own request object through the inherited request helper instead of
     * calling prepareShawshank here.
     */
    @Override
    public void getCardInfo(int requestKeyId, GetMemberCardInfoRequest request, MtopResultListener<MemberCardMo> listener) {
        this.request(requestKeyId, new ShawshankCallTask<>(request, MemberCardResponse.class, true, 411, listener));
    }

    @Override
    public void initCardPassword(int requestKeyId, String cinemaLinkId, String cardNumber, String cardPassword, MtopResultListener<BaseMo> listener) {
        InitCardPasswordRequest request = new InitCardPasswordRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        // The password is DES-encrypted with an IV and hex-encoded before it is stored, so the
        // request never carries the plain value given by the caller.
        request.cardPassword = DESUtils.encryptHexUseIV(cardPassword, "CARD_PASSWORD_DES_KEY_00");
        this.request(requestKeyId, new ShawshankCallTask<>(request, BaseCommonResponse.class, true, 413, listener));
    }

    /**
     * Only calls PayResultListener.prepareChannel(); no request is sent.
     */
    @Override
    public void clearSession() {
        PayResultListener.prepareChannel();
    }

    /**
     * Like getCardInfo, this passes the caller-built request straight to the inherited helper.
     */
    @Override
    public void modifyCardPassword(int requestKeyId, ModifyMemberCardPasswordRequest request, MtopResultListener<BaseMo> listener) {
        this.request(requestKeyId, new ShawshankCallTask<>(request, ModifyPasswordResponse.class, true, 412, listener));
    }
}
