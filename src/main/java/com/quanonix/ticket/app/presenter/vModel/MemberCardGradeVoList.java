/*
 * Wraps a list of grade models into view objects and keeps a second list of each view object's
 * grade description, so both lists line up index by index. The constructor fills them once, and a
 * null or empty input leaves both lists empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡权益列表
 */
public class MemberCardGradeVoList {

    public List<MemberCardGradeVo> memberCardGradeVos = new ArrayList<>();
    public ArrayList<String> gradeDescs = new ArrayList<>();


    public MemberCardGradeVoList(List<MemberCardGradeMo> gradeMos) {
        populate(gradeMos);
    }

    /**
     * 填充数据
     * @param gradeMos
     */
    private void populate(List<MemberCardGradeMo> gradeMos) {

        // Both lists are cleared before they are refilled, so running this again on the same
        // object replaces the entries instead of appending duplicates.
        if (!AppUtils.getInstance().isEmpty(gradeMos)) {
            memberCardGradeVos.clear();
            gradeDescs.clear();
            for (int i = 0; i < gradeMos.size(); i++) {
                MemberCardGradeVo cardGradeVo = new MemberCardGradeVo(gradeMos.get(i));
                memberCardGradeVos.add(cardGradeVo);
                gradeDescs.add(cardGradeVo.getGradeDesc());
            }
        }
    }

}
