/*
 * Calls the coupon list presenter makes on its screen: loading, a failure message, an empty state,
 * or a new list for the adapter.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import java.util.List;

/**
 * The coupon list screen.
 */
public interface ACouponListVInterface {
    void showLoading(boolean active);
    void loadCouponFail(String message);
    void emptyCoupon();
    void refreshAdapter(List<CouponVo> list);

    void loadData(boolean isRetry);

    void setData(Object data);

    void showContent();

    void showError(Throwable e, boolean pullToRefresh);
}
