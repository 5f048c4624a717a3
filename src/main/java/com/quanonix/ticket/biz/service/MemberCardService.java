/*
 * Declares the member card calls: grade and prefabricated-card lookups, binding and unbinding,
 * listing and reading cards and their records, recharge, payment, password setup and change, and
 * mobile validation. Every call except clearSession takes an int requestKeyId and reports one
 * typed result to its listener. clearSession has neither an id nor a listener, and applyCardPay is
 * the only method with a body.
 */
package com.quanonix.ticket.biz.service;

import android.app.Activity;
import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.biz.request.GetMemberCardInfoRequest;
import com.quanonix.ticket.biz.request.MemberCardMobileValidateRequest;
import com.quanonix.ticket.biz.request.ModifyMemberCardPasswordRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardApplyPayParams;
import com.quanonix.ticket.biz.requestMo.MemberCardBindParams;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.requestMo.MemberCardRechargeParams;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import java.util.List;

/**
 * Calls that MemberCardServiceImpl sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class MemberCardService extends ShawshankService {

    public abstract void getMemberCardGrades(int requestKeyId, String cinemaLinkId, MtopResultListener<List<MemberCardGradeMo>> listener);

    public abstract void getPreFabricatedDetail(int requestKeyId, String cinemaLinkId, String gradeId, MtopResultListener<MemberCardPreFabricatedDetailMo> listener);

    /**
     * applyPay and rechargeCard take an Activity as their first argument, unlike the other calls,
     * and applyPay also receives the card pay password as a plain String.
     */
    public abstract void applyPay(Activity activity, int requestKeyId, String orderUUID, String cardPayPassword, MemberCardApplyPayParams payParams, MtopResultListener<MemberCardApplyPayMo> listener);

    public abstract void bindCard(int requestKeyId, MemberCardBindParams bindParams, MtopResultListener<String> listener);

    public abstract void validateMobile(int requestKeyId, MemberCardMobileValidateRequest request, MtopResultListener<String> listener);

    public abstract void unbindCard(int requestKeyId, String cinemaLinkId, String cardNumber, String cardPassword, MtopResultListener<BaseMo> listener);

    public abstract void getCardList(int requestKeyId, String cinemaLinkId, String apiName, MtopResultListener<List<MemberCardMo>> listener);

    /**
     * getCard and getCardInfo both deliver a MemberCardMo, from a MemberCardQueryParams and a
     * GetMemberCardInfoRequest respectively.
     */
    public abstract void getCard(int requestKeyId, MemberCardQueryParams queryParams, MtopResultListener<MemberCardMo> listener);

    public abstract void getCardRecords(int requestKeyId, String cinemaLinkId, String cardNumber, String recordType, MtopResultListener<List<MemberCardRecordMo>> listener);

    public abstract void rechargeCard(Activity activity, int requestKeyId, MemberCardRechargeParams rechargeParams, MtopResultListener<MemberCardRechargeMo> listener);

    public abstract void getCardOrder(int requestKeyId, String cinemaLinkId, String cardOrderId, MtopResultListener<GetCardOrderMo> listener);

    public abstract void getCardInfo(int requestKeyId, GetMemberCardInfoRequest request, MtopResultListener<MemberCardMo> listener);

    /**
     * Takes the same arguments as unbindCard (cinema, card number and password) and likewise
     * answers with a BaseMo.
     */
    public abstract void initCardPassword(int requestKeyId, String cinemaLinkId, String cardNumber, String cardPassword, MtopResultListener<BaseMo> listener);

    /**
     * Takes no arguments and returns nothing, so a caller gets no signal when it completes.
     */
    public abstract void clearSession();

    public abstract void modifyCardPassword(int requestKeyId, ModifyMemberCardPasswordRequest request, MtopResultListener<BaseMo> listener);

    /**
     * Has the same parameters in the same order as applyPay, which it calls with nothing added, so
     * a caller may use either name.
     */
    public void applyCardPay(Activity activity, int requestKeyId, String orderUUID, String cardPayPassword, MemberCardApplyPayParams payParams, MtopResultListener<MemberCardApplyPayMo> listener) {
        applyPay(activity, requestKeyId, orderUUID, cardPayPassword, payParams, listener);
    }
}
