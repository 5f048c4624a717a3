/*
 * Adapts one membership right for display. The model carries the name, description and type under
 * two field spellings. The getters for these three prefer the rights-prefixed field, then the
 * right-prefixed one, then empty text. The type drives both the icon and the detail title, and the
 * detail list is flattened into one multi-line string.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.CardLevelRightsDetail;
import com.quanonix.ticket.biz.model.CardLevelRightsInfo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class AccountLevelRightsVo extends BaseVo<CardLevelRightsInfo> implements Serializable{
    /**
     * Set once in the constructor, and true only when the model has a non-empty rightDetailList.
     */
    public boolean hasRightDetail;

    public AccountLevelRightsVo(CardLevelRightsInfo accountLevelRightsMo) {
        super(accountLevelRightsMo);
        if (accountLevelRightsMo != null && !AppUtils.getInstance().isEmpty(accountLevelRightsMo.rightDetailList)) {
            hasRightDetail = true;
        }
    }

    public String getRightsName() {
        if (mo != null &&!StringUtil.isNullOrEmpty(mo.rightsName)) {
            return mo.rightsName;
        } else if (mo != null &&!StringUtil.isNullOrEmpty(mo.rightName)) {
            return mo.rightName;
        }
        return "";
    }

    public String getRightsDesc() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.rightsDesc)) {
            return mo.rightsDesc;
        } else if (mo != null && !StringUtil.isNullOrEmpty(mo.rightDesc)) {
            return mo.rightDesc;
        }
        return "";
    }

    public String getRightsType() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.rightsType)) {
            return mo.rightsType;
        } else if (mo != null && !StringUtil.isNullOrEmpty(mo.rightType)) {
            return mo.rightType;
        }
        return "";
    }

    public int getRightsTypeIcon() {
        String s;
        if (mo != null && !StringUtil.isNullOrEmpty(getRightsType())) {
            // The type is lowercased into a drawable name; for example, type "REFUND_TICKET" gives
            // icon_member_right_refund_ticket. With no type, the period coupon name is used.
            s = "icon_member_right_" + getRightsType().toLowerCase();
        } else {
            s = "icon_member_right_period_coupon";
        }

        int res = TicketApplication.getRes().getIdentifier(s, "drawable", TicketApplication.getInstance().getPackageName());
        if (res > 0) {
            return res;
        } else {
            // When the drawable lookup returns 0, the period coupon image is looked up as a mipmap
            // instead.
            return TicketApplication.getRes().getIdentifier("icon_member_right_period_coupon", "mipmap", TicketApplication.getInstance().getPackageName());
        }
    }

    public String getRightDetailTitle() {
        // Only the two refund types get the refund title; every other type, including empty text,
        // gets the gift coupons title.
        return ("REFUND_TICKET".equals(getRightsType()) || "CARD_REFUND_TICKET".equals(getRightsType())) ? TicketApplication.getStr(R.string.refund_rights_and_interests) : TicketApplication.getStr(R.string.gift_coupons);
    }

    public String getRightDetail() {
        if (mo != null && !AppUtils.getInstance().isEmpty(mo.rightDetailList)) {
            StringBuilder sb = new StringBuilder();
            // Each detail adds its subName line when non-empty, then one line per subDesc entry,
            // then a blank line; for example, subName "A" with subDesc ["x","y"] gives
            // "A\nx\ny\n\n".
            for (CardLevelRightsDetail rightDetail: mo.rightDetailList) {
                if (!StringUtil.isNullOrEmpty(rightDetail.subName)) {
                    sb.append(rightDetail.subName + "\n");
                }

                for (String addDetailDesc : rightDetail.subDesc) {
                    sb.append(addDetailDesc + "\n");
                }
                sb.append("\n");
            }

            return sb.toString();

        }
        return "";
    }
}
