/*
 * Adapts a points model for display: current balance, a flat list of point records and a
 * newline-joined rules text. getAccountPointOrders flattens the grouped point entries in group
 * order into AccountPointDetail objects, converting the numeric value and creation time to
 * strings. The getters read the wrapped model directly and fall back to empty text or a no-data
 * string when it is absent.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.AccountPointDetail;
import com.quanonix.ticket.biz.model.AccountPointsMo;
import com.quanonix.ticket.biz.model.GroupItemMo;
import com.quanonix.ticket.biz.model.PointInfoMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class AccountPointsVo extends BaseVo<AccountPointsMo> {


    public AccountPointsVo(AccountPointsMo pointsMo) {
        super(pointsMo);
    }

    /**
     * Callers must handle two empty cases: an empty list when the model is null, but null when the
     * model exists and its group list is null or empty.
     */
    public List<AccountPointDetail> getAccountPointOrders() {
        return this.mo == null
                ? new ArrayList<>()
                : buildPointDetails(this.mo.groupInfoList);
    }

    private List<AccountPointDetail> buildPointDetails(List<GroupItemMo> groupInfoList) {
        if (groupInfoList != null && groupInfoList.size() > 0) {
            List<AccountPointDetail> pointDetailList = new ArrayList<>();
            for (GroupItemMo groupItemMo : groupInfoList) {
                // Groups with a null or empty value list are skipped, so a non-empty group list
                // can still produce an empty result.
                if (groupItemMo.groupValue != null && groupItemMo.groupValue.size() > 0) {
                    for (PointInfoMo pointInfoMo : groupItemMo.groupValue) {
                        AccountPointDetail detail = new AccountPointDetail();
                        detail.amount = Integer.toString(pointInfoMo.value);
                        // createTime is written as its decimal digits with no date formatting
                        // applied here.
                        detail.createdDate = Long.toString(pointInfoMo.createTime);
                        detail.description = pointInfoMo.title;
                        pointDetailList.add(detail);
                    }
                }
            }
            return pointDetailList;
        }
        return null;

    }

    public String getAccountPointRulesTips() {
        if (this.mo == null
                || this.mo.rules == null
                || this.mo.rules.size() <= 0)
            return "";
        StringBuilder pointTipsBuilder = new StringBuilder();
        for (int i = 0; i < this.mo.rules.size(); i++) {
            pointTipsBuilder.append(this.mo.rules.get(i));
            // Skipping the separator after the last rule means ["a","b"] becomes "a\nb" with no
            // trailing newline.
            if (i == this.mo.rules.size() - 1) {
                continue;
            }
            pointTipsBuilder.append("\n");
        }
        return pointTipsBuilder.toString();
    }

    public String getPoint() {
        // A null model shows the no_data string instead of a number, so the result is not always
        // numeric.
        return this.mo == null
                ? TicketBaseApplication.getStr(R.string.no_data)
                : Integer.toString(this.mo.currentPoint);
    }

}
