/*
 * Turns usage-record models into view objects in input order and sets isLast on the final one, so
 * only that entry carries the flag.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardRecordMo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡使用记录Vo列表
 */
public class MemberCardRecordVoList {

    public List<MemberCardRecordVo> records = new ArrayList<>();

    public MemberCardRecordVoList(List<MemberCardRecordMo> records) {
        populate(records);
    }

    private void populate(List<MemberCardRecordMo> recordMoList) {


        // The input list is iterated directly, so it must not be null.
        for (MemberCardRecordMo mo: recordMoList) {
            MemberCardRecordVo recordVo = new MemberCardRecordVo(mo);

            records.add(recordVo);
        }

        // The size check avoids indexing at -1 when the input list is empty.
        if (records.size() > 0) {
            records.get(records.size()-1).isLast = true;
        }
    }
}
