/*
 * Holds all data about one member card as public fields, with two helpers that read its nested
 * credit. Many String fields start as "" while others, wrapper types and lists start null, so
 * callers must check each field by its own default. hasGoodCredit and creditTicketCount both
 * return a safe value when credit is absent, so they can be called before credit is filled in.
 */
package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberCardMo extends BaseMo implements Serializable {
    public String accumulationPoints = "";
    public CardActivityMo activity;
    public List<CardActivityMo> activityList;
    public String address = "";
    public int amount;
    public String availableTime = "";
    public String balance = "";
    public String birthday = "";
    /**
     * Boolean and the other wrapper fields can hold null as a third state; unboxing a null one
     * into boolean throws NullPointerException.
     */
    public Boolean canMemberCardPay;
    public String canChargeFlg = "";
    public int cardAmount;
    public String cardColor;
    public String cinemaName = "";
    public String cinemaLogo = "";
    public String cinemaLinkId = "";
    public List<CinemaMo> cinemaList;
    public String chargeFlg = "";
    public String chargeDescripe;
    public String cardCost;
    public String cardCinemaLogo = "";
    public String cardUserId = "";
    public String cardUserName = "";
    public String cardType;
    public String useAgreement;
    public String cardStatus = "";
    public String consumePoints = "";
    public int consumeTm = 0;
    public String cardNumber = "";
    public String cardNo;
    public String description = "";
    public String email = "";
    public String expireDate = "";
    public String expireMonth = "";
    public int expireDay;
    /**
     * Unlike activityList, cinemaList and cardLatinos, this list starts empty, so adding to it
     * needs no null check.
     */
    public ArrayList<String> cardRequireList = new ArrayList<>();
    public String gradeId = "";
    public String gradeDesc = "";
    public String gradeType = "";
    public String cardMobile = "";
    public String cardName;
    public String cardDiscount = "";
    public String instruction;
    public String minInAmt = "";
    public String optimalDiscount = "";
    public String optimalDiscountMessage;
    public String idCard = "";
    public boolean needVaildCardMobile = false;
    public String pointDiscount = "";
    public String preFabricatedCinema = "";
    public String password;
    public List<String> cardLatinos;
    public String rechargeMin = "";
    public String rechargeTm = "";
    public String ruleDesc;
    public String validDate = "";
    public String usePolicyId = "";
    public String displayCardType;
    public String upgradePolicyCd;
    public Integer consumeTimes;
    public String goodsDiscount;
    public String amtStep;
    public String orderItemType;
    public Boolean payFlag;
    public String invalidPayCause;
    public String createAmt;
    public String feeUnchargedProduct;
    public Boolean feeUncharged;
    public String membershipFee;
    public boolean displayRecharge;
    public String cardPrice;
    /**
     * The only String field here with a non-empty default value.
     */
    public String incrementalType = "multiple";
    /**
     * A Long that stays null until set, so reading it as a long without a check can throw.
     */
    public Long rechargeValidDate;
    public String leaseCode;
    public String showBalance;
    public String expireUse;
    public int rechargeExpireMonth;
    public int rechargeExpireDay;
    public List<CardActivityMo> activeCardActivityList;
    public List<CardActivityMo> rechargeCardActivityList;
    public List<PayToolMo> payTools;
    public Boolean currentPayMethodFlag;
    /**
     * Both helper methods below read this field and handle its null case themselves.
     */
    public Credit credit;

    /**
     * True only when credit exists and its goods price is non-empty by AppUtils.isEmpty. The
     * price is not parsed or checked for being positive.
     */
    public boolean hasGoodCredit() {
        return this.credit != null && !AppUtils.getInstance().isEmpty(this.credit.creditGoodsPrice);
    }

    /**
     * Returns the credit ticket quantity parsed as an int, or 0 whenever it cannot be read.
     */
    public int creditTicketCount() {
        // A missing credit or an empty quantity returns 0 before any parsing is tried.
        if (this.credit == null || AppUtils.getInstance().isEmpty(this.credit.creditTicketQuantity)) {
            return 0;
        }
        // Integer.parseInt turns "3" into 3 and also accepts a sign, so "-2" gives -2.
        try {
            return Integer.parseInt(this.credit.creditTicketQuantity);
        } catch (Exception e) {
            return 0;
        }
    }
}
