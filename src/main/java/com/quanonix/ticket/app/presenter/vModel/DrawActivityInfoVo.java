package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.ActivityCouponInfoMo;
import com.quanonix.ticket.biz.model.DrawActivityInfoMo;

/**
 * What a draw activity handed out, as the result dialog lists it.
 */
public class DrawActivityInfoVo extends BaseVo<DrawActivityInfoMo> {

    public DrawActivityInfoVo(DrawActivityInfoMo mo) {
        super(mo);
    }

    /** One line per coupon: "name xcount". */
    public Spanny getCouponsDetailDesc() {
        Spanny spanny = new Spanny();
        if (mo == null || mo.coupons == null) {
            return spanny;
        }
        for (ActivityCouponInfoMo coupon : mo.coupons) {
            if (coupon == null) {
                continue;
            }
            if (spanny.length() > 0) {
                spanny.append("\n");
            }
            spanny.append(coupon.couponTemplateName + " x" + coupon.count);
        }
        return spanny;
    }
}
