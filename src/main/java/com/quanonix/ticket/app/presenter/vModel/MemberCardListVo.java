/*
 * Converts a list of MemberCardMo into MemberCardVo items grouped by grade type. Cards whose
 * number is in MemberCardHelper's re-input-password set are flagged as remembered, and every
 * card's required-info keys are gathered into cardRequireSet. Both constructors delegate to
 * buildCardList. The CinemaVo constructor always passes firstPolicy true and takes card names from
 * gradeDesc. hasNeedPerfectedPersonalInfo later checks the collected keys against the logged-in
 * account.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberCardListVo implements Serializable {
	/**
	 * This stays null when AppUtils reports cardList as empty, so readers must check it before
	 * use.
	 */
	public List<MemberCardVo> listMemberCardVo;
    private CinemaVo cinemaVo;
    public Set<String> cardRequireSet = new HashSet<String>();

    public MemberCardListVo(List<MemberCardMo> cardList, CinemaVo cinemaVo) {
        HashSet<String> listRemember = MemberCardHelper.getInstance().getReinputPswCards();
        // cinemaVo has to be assigned before buildCardList runs, because buildCardList reads it to
        // decide whether to override card names.
        this.cinemaVo = cinemaVo;
        buildCardList(cardList, listRemember, true);
    }

    public MemberCardListVo(List<MemberCardMo> cardList, boolean firstPolicy) {
        HashSet<String> listRemember = MemberCardHelper.getInstance().getReinputPswCards();
        buildCardList(cardList, listRemember, firstPolicy);
    }

	/**
	 * Builds the items in one pass and records them in a map keyed by grade type. It then flattens
	 * the map into listMemberCardVo and sets the first and last flags on the flattened list.
	 */
	private void buildCardList(List<MemberCardMo> cardList, HashSet<String> listRemember, boolean firstPolicy) {
        if (!AppUtils.getInstance().isEmpty(cardList)) {
            listMemberCardVo = new ArrayList<>();
            MemberCardVo memberCardVo;
            Map<String, List<MemberCardVo>> cardMap = new HashMap<>();
            for (MemberCardMo card : cardList) {
                memberCardVo = new MemberCardVo(card);
                if(cinemaVo != null){
                    memberCardVo.setCardName(card.gradeDesc);
                }

                if(firstPolicy){
                    memberCardVo.isFirst.set(true);
                }
                // Once this line runs, every item has isFirst and isLast cleared; both flags are
                // set only after grouping.
                memberCardVo.isFirst.set(false);
                memberCardVo.isLast.set(false);

                // A remembered card gets both rememberPass and passIsUnExpired set to true.
                if(listRemember != null && listRemember.contains(memberCardVo.getCardNumber())){//已记住密码的卡
                    memberCardVo.setRememberPass(true);
                    memberCardVo.setPassIsUnExpired(true);
                }

                // Grouping uses a HashMap, so the order of groups in the final list follows the
                // map's iteration order rather than the input order. Within a group, input order
                // is kept.
                if (cardMap.containsKey(memberCardVo.getGradeType())) {
                    cardMap.get(memberCardVo.getGradeType()).add(memberCardVo);
                } else {
                    List<MemberCardVo> eachGrade = new ArrayList<>();
                    eachGrade.add(memberCardVo);
                    cardMap.put(memberCardVo.getGradeType(), eachGrade);
                }

                // Keys are unioned across all cards, and duplicates collapse in the set.
                if(card.cardRequireList != null && card.cardRequireList.size() > 0){//获取当前影院对会员卡信息必填/选择项
                    cardRequireSet.addAll(card.cardRequireList);
                }
            }

            for (List<MemberCardVo> tl : cardMap.values()) {
                // With firstPolicy, the first card of each grade group is flagged isFirst. For
                // example, grades A{a1,a2} and B{b1} mark a1 and b1.
                if (firstPolicy && tl.size() > 0) {
                    tl.get(0).isFirst.set(true);
                }

                listMemberCardVo.addAll(tl);
            }

            if(listMemberCardVo.size()>0){
                // Only the last item of the whole flattened list gets isLast, not the last item of
                // each group.
                listMemberCardVo.get(listMemberCardVo.size()-1).isLast.set(true);
            }
        }
    }

    public Set<String> getCardRequireSet() {
        return cardRequireSet;
    }

    /**
     * Returns true as soon as one required key lacks data on the current account. USERNAME needs a
     * non-empty real name, BIRTHDAY needs a value above 0, and CERTIFICATE needs an id card
     * number. Other keys are ignored, and with no account the result is false. For example,
     * {"BIRTHDAY"} with birthday 0 gives true.
     */
    public boolean hasNeedPerfectedPersonalInfo(){
        AccountMo mo = LoginManager.getInstance().getCurrentAccount();
        if(mo == null){
            return false;
        }

        AccountVo vo = new AccountVo(mo);
        Iterator<String> it = cardRequireSet.iterator();
        if(cardRequireSet.size() > 0){
            while(it.hasNext()){
                String key = it.next();
                switch (key){
                    case "USERNAME":
                        if(StringUtil.isNullOrEmpty(vo.getRealName())) {
                            return true;
                        }
                        break;
                    case "BIRTHDAY":
                        if(vo.getBirthday() <= 0) {
                            return true;
                        }
                        break;
                    case "CERTIFICATE":
                        if(StringUtil.isNullOrEmpty(vo.getIdCardNo())) {
                            return true;
                        }
                        break;
                }
            }
        }

        return false;
    }
}
