/*
 * Builds the pay-tool lists a payment screen shows, wrapping platform pay tools (PayToolMo) and
 * member cards (MemberCardVo) as PayToolVo entries with header text, last-item and usable flags.
 * The card-aware constructors run initPayToolVo and then initOnlyCardLists, which fill every list
 * at once; the simpler constructors fill only listPayToolVo. The getters write totals, tips,
 * usable flags and order into the stored lists in place, so each call builds on the state left by
 * earlier calls. The platform PayToolVo objects sit in several lists at once, so a change made
 * through one getter also shows in the others. Static helpers adjust selection, last-item flags
 * and tips on any list.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 支付方式列表vo
 */
public class PayToolListVo implements Serializable{
	/**
	 * Non-card tools from buildPayToolVos; after initPayToolVo it holds those same objects
	 * followed by disabled clones of every card entry.
	 */
	private List<PayToolVo> listPayToolVo = new ArrayList<PayToolVo>();
	/**
	 * Card entries, the first one carrying the member-card header; after initPayToolVo, disabled
	 * clones of the platform tools follow them.
	 */
	private List<PayToolVo> listPayToolAllCardVo = new ArrayList<PayToolVo>();
	/**
	 * Card entries made usable or not by membership in the all-card list, followed by the same
	 * platform objects held in listPayToolVo.
	 */
	private List<PayToolVo> listAllPayToolVo = new ArrayList<PayToolVo>();
	/**
	 * Holds the card entries of cardPayToolVos followed by the shared platform objects.
	 */
	private List<PayToolVo> listAllPayToolExceptGifeAndRightVo = new ArrayList<PayToolVo>();//除开礼品卡和兑换券
	/**
	 * Replaced by initOnlyCardLists with disabled clones of listAllPayToolVo;
	 * getListPayToolOnlyCardVo enables one card here and reorders the list in place.
	 */
	private List<PayToolVo> listPayToolOnlyCardVo = new ArrayList<PayToolVo>();//仅仅只可使用会员卡
	/**
	 * Disabled clones of the card entries, separate from the card clones in listPayToolVo; enabled
	 * and ordered by getSinglePayMethodList.
	 */
	private List<PayToolVo> listAllCardPayTool = new ArrayList<PayToolVo>();//所有的支付卡
	/**
	 * Disabled clones of the platform tools, enabled and reordered by getSinglePayMethodList.
	 */
	private List<PayToolVo> listPayTool = new ArrayList<PayToolVo>();
	/**
	 * Same start as the card-only list, but getListPayToolOnlyCardAndOthersVo also enables the
	 * non-card entries.
	 */
	private List<PayToolVo> listPayToolOnlyOneCardAndOthersVo = new ArrayList<PayToolVo>();//仅仅只能使用一张会员卡和其它的支付方式
	/**
	 * Read by buildPayToolVos and the card loop as a field, so it must be set before
	 * initPayToolVo; constructors that skip initPayToolVo leave it false, so payFlag is ignored
	 * there.
	 */
	boolean isInOrderListOrDetail;//是否在订单列表或详情中
	
	/**
	 * 支付方式list
	 */
	public PayToolListVo(List<PayToolMo> listPayTool){
		// Only listPayToolVo is filled, with a header on the first tool; every other list stays
		// empty.
		this.listPayToolVo = buildPayToolVos(listPayTool, true);
	}
	
	/**
	 * 支付方式list
	 * @param withHeaderTitle 是否给第一个支付方式加标题
	 */
	public PayToolListVo(List<PayToolMo> listPayTool, boolean withHeaderTitle){
		this.listPayToolVo = buildPayToolVos(listPayTool, withHeaderTitle);
	}
	
	/**
	 * Writes total and tips into every entry of the stored list and returns that list itself; its
	 * platform entries are the same objects as in listPayToolVo and listAllPayToolVo.
	 */
	public List<PayToolVo> getListAllPayToolExceptGifeAndRightVoAndCount(String totalCount,String onlyPayToolTips) {
        return setTotalAndTips(listAllPayToolExceptGifeAndRightVo, totalCount, onlyPayToolTips);
    }
	
	/**
	 * All lists start empty; only add() can fill listPayToolVo.
	 */
	public PayToolListVo(){
		
	}
	
	/**
	 * 支付方式list，会员卡中过滤掉T类和G类的卡
	 */
	public PayToolListVo(List<PayToolMo> listPayTool,List<MemberCardVo> listPayToolCard,List<MemberCardVo> listPayToolAllCard,boolean isInOrderListOrDetail){
		// Stored first because initPayToolVo and buildPayToolVos read the field, not a parameter.
		this.isInOrderListOrDetail = isInOrderListOrDetail;
		List<MemberCardVo> usableCards = new ArrayList<MemberCardVo>();
		if (listPayToolCard != null && !listPayToolCard.isEmpty()) {
			for (MemberCardVo card : listPayToolCard) {
				// Cards of grade T or G are dropped before initPayToolVo sees them; a card whose
				// grade is null passes this test.
				if (!"T".equals(card.getGradeType()) && !"G".equals(card.getGradeType())) {
					usableCards.add(card);
				}
			}
		}
		// Passing true also drops grade-A cards. initOnlyCardLists must come after, because it
		// clones listAllPayToolVo, which initPayToolVo fills.
		initPayToolVo(listPayTool, usableCards, listPayToolAllCard, true);
		initOnlyCardLists();
	}
	
	public PayToolListVo(List<PayToolMo> listPayTool,List<MemberCardVo> listPayToolCard,List<MemberCardVo> listPayToolAllCard){
		this(listPayTool, listPayToolCard, listPayToolAllCard, false);
	}
	
	/**
	 * 支付方式list
	 */
	public PayToolListVo(List<PayToolMo> listPayTool,List<MemberCardVo> listPayToolCard){
		// No all-card list is passed, and the order-context flag is false.
		this(listPayTool, listPayToolCard, null, false);
	}
	
	/**
	 * 处理payToolMos，成为PayToolVos
	 */
	private List<PayToolVo> buildPayToolVos(List<PayToolMo> payToolMos,boolean isAddHeaderTitleStr){
	    List<PayToolVo> payToolVos = new ArrayList<PayToolVo>();
        if (!AppUtils.getInstance().isEmpty(payToolMos)) {
            // Ensures only the first tool gets the other-pay header; it stays true throughout when
            // isAddHeaderTitleStr is false.
            boolean fisrtIsOtherPay = true;
            for (PayToolMo mo : payToolMos) {
                PayToolVo payToolVo = new PayToolVo(mo);
                if (fisrtIsOtherPay && isAddHeaderTitleStr) {
                    payToolVo.setHeadName(TicketBaseApplication.getStr(R.string.other_pay));
                    fisrtIsOtherPay = false;
                }
                // Only in an order list or detail does the server payFlag decide usability;
                // otherwise the value set by the PayToolVo constructor stays.
                if (isInOrderListOrDetail && mo.payFlag!=null) {
                    payToolVo.setCanUse(mo.payFlag);
                }
                payToolVos.add(payToolVo);
            }
        }
        // Only the final entry is flagged last; for example, with three tools only index 2 gets
        // isLast.
        if (!AppUtils.getInstance().isEmpty(payToolVos)) {
            payToolVos.get(payToolVos.size() - 1).setIsLast(true);
        }
        return payToolVos;
	}
	
	/**
	 * 初始化所有的支付方式
	 */
	private void initPayToolVo(List<PayToolMo> listPayTool,List<MemberCardVo> listPayToolCard,List<MemberCardVo> listAllCard,boolean isFilterInefficiencyGradeA){
	    // Rebuilds the platform list with a header; this reads isInOrderListOrDetail, so that
	    // field must already be set.
	    this.listPayToolVo = buildPayToolVos(listPayTool, true);
		// Card entries for the list that excludes gift cards and vouchers; it gets clones of the
		// entries added to listPayToolAllCardVo rather than the same objects.
		List<PayToolVo> cardPayToolVos= new ArrayList<PayToolVo>();
		PayToolVo payToolVo;
		MemberCardVo mVo;
		//组织会员卡
		if(listPayToolCard!=null){
			for(int i=0;i<listPayToolCard.size();i++){
				if (isFilterInefficiencyGradeA && "A".equals(listPayToolCard.get(i).getGradeType())){
					continue;
				}
				PayToolMo cardMo = new PayToolMo();
				mVo = listPayToolCard.get(i);
				// Each card becomes a PayToolVo over a fresh PayToolMo marked with the CARD
				// platform type, carrying the MemberCardVo.
				cardMo.payToolPlatformType = "CARD";
				payToolVo = new PayToolVo(cardMo);
				payToolVo.setMemberCardVo(mVo);
				// The header goes on the first card actually added, which is not input index 0
				// when a grade-A card came first and was skipped.
				if (this.listPayToolAllCardVo.isEmpty()) {
                    payToolVo.setHeadName(TicketBaseApplication.getStr(R.string.membercard_pay));
                }
				//在订单列表或详情中按会员卡的支付标记决定是否可用
				if(isInOrderListOrDetail){
					// These flags are copied into cardMo after the PayToolVo was built from it;
					// only payFlag is applied directly, through setCanUse.
					cardMo.currentPayMethodFlag = mVo.isCurrentPayMethodFlag();
					cardMo.payFlag = mVo.isPayFlag();
					cardMo.invalidPayCause = mVo.invalidPayCause();
					if(cardMo.payFlag!=null){
						payToolVo.setCanUse(cardMo.payFlag);
					}
				}
				//需要有效手机号但没有预留手机号的卡不可用
				if(payToolVo.getMemberCardVo()!=null && payToolVo.getMemberCardVo().isNeedVaildCardMobile() && !payToolVo.hasReseyvedPhoneNumber()){
					payToolVo.setCanUse(false);
				}
				// Cleared for every card; the final card is flagged after the loop.
				payToolVo.setIsLast(false);
				this.listPayToolAllCardVo.add(payToolVo);
				PayToolVo gradeVo;
				//G类卡在该列表中不可用
				if("G".equals(mVo.getGradeType())){
					PayToolMo borardCardMo = new PayToolMo();
					borardCardMo.payToolPlatformType = "CARD";
					gradeVo = new PayToolVo(cardMo);
					gradeVo.setMemberCardVo(mVo);
					gradeVo.setCanUse(false);
					gradeVo.setPayToolTips(TicketApplication.getStr(R.string.tips_not_support_use));
					gradeVo.setIsLast(false);
					if(isInOrderListOrDetail){
						borardCardMo.currentPayMethodFlag = mVo.isCurrentPayMethodFlag();
						borardCardMo.payFlag = mVo.isPayFlag();
						borardCardMo.invalidPayCause = mVo.invalidPayCause();
						if(cardMo.payFlag!=null){
							gradeVo.setCanUse(cardMo.payFlag);
						}
						payToolVo.setPayToolTips(cardMo.invalidPayCause);
					}
					cardPayToolVos.add(gradeVo);
				}else{
					// Adds a clone, not the same object, so usable changes made on one list are
					// made on a different object than the other list holds.
					cardPayToolVos.add(payToolVo.clone());
				}
			}
			
			// Adds the header on the first entry and the last flag on the final one only when the
			// flavor is not cloud ticket.
			if(!cardPayToolVos.isEmpty() && (!AppGlobals.flavorConfig.isCloudTicket())){
				cardPayToolVos.get(0).setHeadName(TicketBaseApplication.getStr(R.string.membercard_pay));
				cardPayToolVos.get(cardPayToolVos.size()-1).setIsLast(true);
			}
		}
		
		// Same flavor rule for the final entry of listPayToolAllCardVo.
		if(!AppUtils.getInstance().isEmpty(this.listPayToolAllCardVo) && (!AppGlobals.flavorConfig.isCloudTicket()) ){
			this.listPayToolAllCardVo.get(this.listPayToolAllCardVo.size()-1).setIsLast(true);
		}
		
		// Must run before the platform clones are appended to listPayToolAllCardVo at the end of
		// this method, so it copies card entries only.
		listAllPayToolVo.addAll(buildCardPayToolsForCards(listAllCard));
		
		// Adds the platform objects themselves, so listAllPayToolVo,
		// listAllPayToolExceptGifeAndRightVo and the rebuilt listPayToolVo share them.
		listAllPayToolVo.addAll(listPayToolVo);
		listAllPayToolExceptGifeAndRightVo.addAll(cardPayToolVos);
		listAllPayToolExceptGifeAndRightVo.addAll(listPayToolVo);
		// Each call returns one set of disabled clones and appends a second, separate set to the
		// given field; for example, two cards give two returned clones and two more in
		// listAllCardPayTool.
		List<PayToolVo> allCardCopies = copyPayTools(this.listPayToolAllCardVo, listAllCardPayTool, false);
		List<PayToolVo> payToolCopies = copyPayTools(listPayToolVo, this.listPayTool, false);
		// Reassigned only after the original platform list was read above; the result is the
		// platform tools followed by the disabled card clones.
		this.listPayToolVo = concatPayTools(listPayToolVo, allCardCopies);
		// Done last, so the clone steps above copied only card entries; the result is the cards
		// followed by disabled platform clones.
		this.listPayToolAllCardVo.addAll(payToolCopies);
	}
	
	/**
	 * Returns clones of the card entries that keep their usable flags. When cards is non-empty, a
	 * clone whose card number appears in cards is made usable, and any other is disabled with the
	 * not-supported tip. Example: cards {1001} with entries 1001 and 2002 gives 1001 usable and
	 * 2002 disabled.
	 */
	private List<PayToolVo> buildCardPayToolsForCards(List<MemberCardVo> cards) {
	    List<PayToolVo> cardPayTools = copyPayTools(listPayToolAllCardVo, null, true);
        // Duplicate card numbers collapse into one set entry, so duplicates change nothing.
        HashSet<String> set = new HashSet<String>();
        if (!AppUtils.getInstance().isEmpty(cards)) {
            for (MemberCardVo _mcv : cards) {
                set.add(_mcv.getCardNumber());
            }
            for (PayToolVo vo : cardPayTools) {
                if (vo.getMemberCardVo() != null && set.contains(vo.getMemberCardVo().getCardNumber())) {
                    vo.setCanUse(true);
                } else {
                    vo.setCanUse(false);
                    vo.setPayToolTips(TicketApplication.getStr(R.string.tips_not_support_use));
                }
            }
        }
        return cardPayTools;
	}

	/**
	 * With copyKeepCanUse false, every clone is disabled. When outputTools is given, a second
	 * clone of each entry is appended to it, so the returned list and outputTools hold different
	 * objects. An empty input returns an empty list and leaves outputTools unchanged.
	 */
	private List<PayToolVo> copyPayTools(List<PayToolVo> paytools, List<PayToolVo> outputTools, boolean copyKeepCanUse) {
	    List<PayToolVo> allThird = new ArrayList<PayToolVo>();
        if (!AppUtils.getInstance().isEmpty(paytools)) {
            for (PayToolVo vo : paytools) {
                PayToolVo _vo = vo.clone();
                if (!copyKeepCanUse) {
                    _vo.setCanUse(false);
                }
                allThird.add(_vo);
                if (outputTools != null) {
                    _vo = vo.clone();
                    if (!copyKeepCanUse) {
                        _vo.setCanUse(false);
                    }
                    outputTools.add(_vo);
                }
            }
        }
        return allThird;
    }
	
	/**
	 * Builds a new list holding the same objects, with payTools1 first.
	 */
	private List<PayToolVo> concatPayTools(List<PayToolVo> payTools1, List<PayToolVo> payTools2){
	    List<PayToolVo> all = new ArrayList<PayToolVo>();
	    all.addAll(payTools1);
	    all.addAll(payTools2);
	    return all;
	}
	
	/**
	 * Both lists are rebuilt as disabled clones of listAllPayToolVo, one clone per list for each
	 * entry, so each list can be enabled and reordered on its own.
	 */
	private void initOnlyCardLists() {
        listPayToolOnlyCardVo = new ArrayList<PayToolVo>();
        listPayToolOnlyOneCardAndOthersVo = new ArrayList<PayToolVo>();
        if (!AppUtils.getInstance().isEmpty(listAllPayToolVo)) {
            for (PayToolVo vo : listAllPayToolVo) {
                PayToolVo _vo = vo.clone();
                _vo.setCanUse(false);
                listPayToolOnlyCardVo.add(_vo);

                _vo = vo.clone();
                _vo.setCanUse(false);
                listPayToolOnlyOneCardAndOthersVo.add(_vo);
            }
        }
    }
	
	/**
	 * Works on the stored list in place: each call resets usable and total on every entry and
	 * moves the matched card to the front, so the order left by an earlier call carries over. A
	 * match needs an equal card number and either no mobile check or a reserved phone.
	 */
	public List<PayToolVo> getListPayToolOnlyCardVo(String selectCardNo,String totalCount,String cardOnlyPayToolTips) {
	    // 0 stands both for no match and for a match at index 0; in either case nothing moves.
	    // With several matches, the last index wins.
	    int selectIndex = 0;
        for (int idx = 0; idx < listPayToolOnlyCardVo.size(); idx++) {
            PayToolVo v = listPayToolOnlyCardVo.get(idx);
            if (selectCardNo != null && v.getMemberCardVo() != null && v.getMemberCardVo().getCardNumber().equals(selectCardNo)
                    && (!v.getMemberCardVo().isNeedVaildCardMobile() || v.hasReseyvedPhoneNumber())) {
                v.setCanUse(true);
                v.setPaytoolOnlyTips(cardOnlyPayToolTips);
                selectIndex = idx;
            } else {
                v.setCanUse(false);
            }
            v.setTotal(totalCount);
        }
        if (selectIndex != 0) {
            // The old first entry loses the member-card header, which moves to the selected card.
            listPayToolOnlyCardVo.get(0).setHeadName(null);
            PayToolVo payToolVo = listPayToolOnlyCardVo.remove(selectIndex);
            payToolVo.setHeadName(TicketBaseApplication.getStr(R.string.membercard_pay));
            listPayToolOnlyCardVo.add(0, payToolVo);
            // Example: [a,b,c,d] with d selected and last. Removing d and reinserting it gives
            // [d,a,b,c], so index 3 now holds c, which takes d's last flag; then d's flag is
            // cleared.
            listPayToolOnlyCardVo.get(selectIndex).setIsLast(payToolVo.isLast());
            listPayToolOnlyCardVo.get(0).setIsLast(false);
        }
        return listPayToolOnlyCardVo;
    }
	
	/**
	 * Like getListPayToolOnlyCardVo, but entries without a MemberCardVo are also enabled with the
	 * tips; other cards are disabled.
	 */
	public List<PayToolVo> getListPayToolOnlyCardAndOthersVo(String cardNo,String totalCout,String cardOnlyPayToolTips) {
	    int selectIndex = 0;
        for (int i = 0; i < listPayToolOnlyOneCardAndOthersVo.size(); i++) {
            PayToolVo vo = listPayToolOnlyOneCardAndOthersVo.get(i);
            if (cardNo != null && vo.getMemberCardVo() != null && vo.getMemberCardVo().getCardNumber().equals(cardNo)
                    && (!vo.getMemberCardVo().isNeedVaildCardMobile() || vo.hasReseyvedPhoneNumber())) {
                vo.setCanUse(true);
                vo.setPaytoolOnlyTips(cardOnlyPayToolTips);
                selectIndex = i;
            } else if (vo.getMemberCardVo() == null) {
                vo.setCanUse(true);
                vo.setPaytoolOnlyTips(cardOnlyPayToolTips);
            } else {
                vo.setCanUse(false);
            }
            vo.setTotal(totalCout);
        }
        // Always moves selectIndex to the front, which does nothing at 0; unlike the card-only
        // list, header and last flags are not adjusted.
        if (!listPayToolOnlyOneCardAndOthersVo.isEmpty()) {
            PayToolVo movePayTool = listPayToolOnlyOneCardAndOthersVo.remove(selectIndex);
            listPayToolOnlyOneCardAndOthersVo.add(0,movePayTool);
        }
        return listPayToolOnlyOneCardAndOthersVo;
    }
	
	/**
	 * filterPayMethods is a '|'-separated list of platform types, in which CARD stands for all
	 * cards, e.g. "CARD|X". Every platform and card copy is first disabled, deselected and
	 * unflagged, then each named method is enabled. Cards come first when CARD was named or the
	 * filter array counts as empty; otherwise platforms come first. A usable first entry is
	 * preselected.
	 */
	public List<PayToolVo> getSinglePayMethodList(String filterPayMethods,String totalCount,String tips) {
        // split takes a regular expression, so the pipe is escaped.
        String[] filterPayMethodArr = filterPayMethods != null ? filterPayMethods.split("\\|") : null;
        List<PayToolVo> singlePayMethodPayTools = new ArrayList<PayToolVo>();
        applyToAllPayTools(false, listPayTool, totalCount, null);
        applyToAllPayTools(false, listAllCardPayTool, totalCount, null);
        boolean isFirstCardPayMethods = AppUtils.getInstance().isEmpty(filterPayMethodArr);
        if (filterPayMethodArr != null) {
            for (String payMethod : filterPayMethodArr) {
                if ("CARD".equals(payMethod)) {
                    applyToAllPayTools(true, listAllCardPayTool, totalCount, tips);
                    isFirstCardPayMethods = true;
                } else {
                    // Each non-card method moves its match to the front, so with "X|Y" Y ends
                    // first and X second.
                    applyToPayToolsOfPlatform(true, listPayTool, totalCount, tips, payMethod);
                }
            }
        }
	    // Flagging only the final entry leaves exactly one last flag per group, because
	    // applyToAllPayTools cleared every isLast above.
	    markLastPayTool(listPayTool);
	    markLastPayTool(listAllCardPayTool);
        if (isFirstCardPayMethods) {
            singlePayMethodPayTools = concatPayTools(listAllCardPayTool, listPayTool);
        } else {
            singlePayMethodPayTools = concatPayTools(listPayTool, listAllCardPayTool);
        }
        if (!AppUtils.getInstance().isEmpty(singlePayMethodPayTools) && singlePayMethodPayTools.get(0).isCanUse()) {
            // -1 marks the selected entry and 0 an unselected one, as in selectPayTool.
            singlePayMethodPayTools.get(0).setSelect(-1);
        }
        return singlePayMethodPayTools;
    }
	
	private void applyToAllPayTools(boolean canUse,List<PayToolVo> tools,String totalCount,String tips) {
	    for (int idx = 0; idx < tools.size(); idx++) {
            configurePayTool(canUse, tools.get(idx), totalCount, tips);
        }
    }
	
	/**
	 * Unlike markLastPayTool, this clears every flag first, so exactly one entry ends flagged; a
	 * null or empty list is left alone.
	 */
	public static void updatePayToolsIsLast(List<PayToolVo> tools) {
        if (tools == null || tools.size() <= 0) {
            return;
        }
        for (PayToolVo _v : tools) {
            _v.setIsLast(false);
        }
        tools.get(tools.size() - 1).setIsLast(true);
    }
	
	/**
	 * Only sets the final flag; other entries keep theirs, so callers clear them first.
	 */
	private void markLastPayTool(List<PayToolVo> tools) {
        if (tools.size() > 0) {
            tools.get(tools.size() - 1).setIsLast(true);
        }
    }
	
	/**
	 * Loops over listPayTool but configures tools at the same index, so tools must line up with
	 * listPayTool; every caller here passes listPayTool itself. The last match moves to the front
	 * with the other-pay header. With no match, index 0 is taken, so the first entry is removed,
	 * reinserted and given that header.
	 */
	private void applyToPayToolsOfPlatform(boolean canUse,List<PayToolVo> tools,String totalCount,String tips,String platform) {
	    int selectIndex = 0;
        for (int i = 0; i < listPayTool.size(); i++) {
            if (platform != null && platform.equals(listPayTool.get(i).getPayToolPlatformType())) {
                PayToolVo payToolVo = tools.get(i);
                configurePayTool(canUse, payToolVo, totalCount, tips);
                selectIndex = i;
            }
        }
        if (listPayTool.isEmpty()) {
            return;
        }
        listPayTool.get(0).setHeadName(null);
        PayToolVo payToolVo = listPayTool.remove(selectIndex);
        payToolVo.setHeadName(TicketBaseApplication.getStr(R.string.other_pay));
        listPayTool.add(0, payToolVo);
    }

    /**
     * A card entry that needs a valid mobile but has no reserved phone is always disabled; any
     * other entry takes canUse. Tips are written only to usable entries, so disabled ones keep
     * earlier tips. isLast and select are reset, so callers must flag the last entry again.
     */
    private void configurePayTool(boolean canUse,PayToolVo tool,String total,String tips) {
        if (tool.getMemberCardVo() != null && (tool.getMemberCardVo() == null || tool.getMemberCardVo().isNeedVaildCardMobile() && !tool.hasReseyvedPhoneNumber())) {
            tool.setCanUse(false);
        } else {
            tool.setCanUse(canUse);
        }
        tool.setTotal(total);
        if (tool.isCanUse()) {
            tool.setPaytoolOnlyTips(tips);
        }
        tool.setIsLast(false);
        tool.setSelect(0);
    }
	
	/**
	 * 设置消费总额和仅支付消费提示
	 * setting total count and only pay tips
	 */
	private List<PayToolVo> setTotalAndTips(List<PayToolVo> payToolVos,String totalCount,String onlyPayToolTips){
		for(int i=0;i<payToolVos.size();i++){
			payToolVos.get(i).setTotal(totalCount);
			payToolVos.get(i).setPaytoolOnlyTips(onlyPayToolTips);
		}
		return payToolVos;
	}

	public List<PayToolVo> getListPayToolVo() {
	    // Clears total and tips, which also clears them on the shared platform objects in
	    // listAllPayToolVo and listAllPayToolExceptGifeAndRightVo.
	    return setTotalAndTips(listPayToolVo, null, null);
	}

	public List<PayToolVo> getListPayToolVo(String totalCount,String onlyPayToolTips) {
	    return setTotalAndTips(listPayToolVo, totalCount, onlyPayToolTips);
	}

	public List<PayToolVo> getListAllPayToolVo(String totalCount,String onlyPayToolTips){
		return setTotalAndTips(listAllPayToolVo, totalCount, onlyPayToolTips);
	}
	
	public List<PayToolVo> getListPayToolAllCardVo(String totalCount,String onlyPayToolTips){
		return  setTotalAndTips(listPayToolAllCardVo, totalCount, onlyPayToolTips);
	}
	
	/**
	 * 是否能进行支付方式选择,是否有支付方式
	 */
	public boolean canSelectPayTool(){
		// True when any of these five lists has entries; listPayToolOnlyOneCardAndOthersVo,
		// listAllCardPayTool and listPayTool are not checked.
		return (!AppUtils.getInstance().isEmpty(listPayToolVo) || 
				!AppUtils.getInstance().isEmpty(listAllPayToolVo) || 
				!AppUtils.getInstance().isEmpty(listPayToolAllCardVo) || 
				!AppUtils.getInstance().isEmpty(listAllPayToolExceptGifeAndRightVo) || 
				!AppUtils.getInstance().isEmpty(listPayToolOnlyCardVo));
	}

	public void add(PayToolVo payToolVo) {
		// Appends only to listPayToolVo; header and last flags are not updated, and the other
		// lists do not get the entry.
		listPayToolVo.add(payToolVo);
	}
	
	//设置选中项：位置等于currentPosi的为-1，其余为0
	public static void selectPayTool(List<PayToolVo> payToolVos, int currentPosi) {
		for(int i=0;i<payToolVos.size();i++){
			// Subtraction binds before the shift, so (i - currentPosi) >> 31 is -1 when i <
			// currentPosi and 0 otherwise, and the first term becomes 0 exactly when i <
			// currentPosi; the second term likewise becomes 0 exactly when i > currentPosi. ANDing
			// the two gives -1 only for i == currentPosi. Example with currentPosi 2: i=1 gives 0,
			// i=2 gives -1, i=3 gives 0. This holds while the differences do not overflow an int.
			payToolVos.get(i).setSelect(~(i - currentPosi >> 31) & ~(currentPosi - i >> 31));
		}
	}
	
	/**
	 * Only unusable entries get a tip, so usable ones keep theirs; the flag picks the card/coupon
	 * message over the general one.
	 */
	public static void updatePayToolTips(List<PayToolVo> payToolVos,boolean isAnyPlatformPaytoolHasSelectCard) {
        for (PayToolVo vo : payToolVos) {
            if (!vo.isCanUse()) {
                if (isAnyPlatformPaytoolHasSelectCard) {
                    vo.setPayToolNotCanUseTips(TicketApplication.getStr(R.string.tips_not_support_pay_by_card_coupon));
                } else {
                    vo.setPayToolNotCanUseTips(TicketApplication.getStr(R.string.tips_not_support_use));
                }
            }
        }
    }

}
