package com.quanonix.ticket.common.pay;

import android.app.Activity;

import com.quanonix.ticket.common.pay.callback.MPayCallBack;

/**
 * One payment channel; PayFactory finds the implementation by the channel's name.
 */
public interface Ipay<T> {
    void pay(Activity activity, T payRequest, MPayCallBack callBack);
}
