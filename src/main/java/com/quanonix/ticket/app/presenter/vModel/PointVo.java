/*
 * Adapts one AccountPointDetail record for a points-history list: a signed amount, the record's
 * date and month, and a list-position flag. Dates are read from createdDate as epoch milliseconds;
 * when it is missing, the current time is used.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.AccountPointDetail;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.Date;

public class PointVo extends BaseVo<AccountPointDetail> {

    /**
     * Starts as "" and is only filled by the caller through setMonth.
     */
    private String month = "";
    private boolean isLast;
    public PointVo(AccountPointDetail mo) {
        super(mo);
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAmount(){
        if (mo!=null&&StringUtil.isNotEmpty(mo.amount)) {
            // Amounts already containing the consume marker are returned unchanged. Any other
            // amount gets the increase marker in front, so "10" shows as the increase marker
            // followed by "10".
            if (mo.amount.indexOf(TicketApplication.getStr(R.string.point_consume_flag))>=0){
                return mo.amount;
            }
            return TicketApplication.getStr(R.string.point_increase_flag)+mo.amount;
        }
        return "";
    }
    public String getOperation(){
        return mo.operation;
    }

    public Date getGmtCreate(){
        return mo.gmtCreate;
    }
    public String getOperationTime(){
        return mo.operationTime;
    }

    public String getOperationCode() {
        return mo.operationCode;
    }

    public String getOperationName() {
        return mo.operationName;
    }
    public String getCreatedDate() {
        String time = "";
        if (!StringUtil.isNullOrEmpty(mo.createdDate)) {
            // createdDate must be a numeric millisecond string; Long.parseLong throws
            // NumberFormatException on any other text.
            time = DateUtil.formatDate(Long.parseLong(mo.createdDate),"yyyy-MM-dd");
        } else {
            // Without a stored date, the current time is shown, and with seconds rather than the
            // date-only pattern.
            time = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    /**
     * 创建月份
     */
    public String getCreatedMonth() {
        String time = "";
        if (!StringUtil.isNullOrEmpty(mo.createdDate)) {
            // Gives a two-digit month followed by 月, e.g. a March timestamp gives "03月".
            time = DateUtil.formatDate(Long.parseLong(mo.createdDate),"MM月");
        } else {
            time = DateUtil.formatDate(System.currentTimeMillis(), "MM月");
        }
        return time;
    }
    public String getDescription() {
        return mo.description;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}
