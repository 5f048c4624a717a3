/*
 * Has no constructor or methods, so callers fill the public fields one by one. The callback's two
 * type arguments are OrderResultMo and a list of MemberCardMo, and totalAmount is kept as a
 * string.
 */
package com.quanonix.ticket.biz.requestMo;

import android.app.Activity;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.request.PayOrderRequest;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import java.io.Serializable;
import java.util.List;

/**
 * Everything that paying an existing order needs; filled in by the pay tool screen.
 */
public class PayOrderParam implements Serializable {
    public int requestCode;
    public Activity activity;
    public ResultCallback<OrderResultMo, List<MemberCardMo>> callback;
    public PayOrderRequest payOrderRequest;
    public MemberCardPayRequest memberCardPayRequest;
    public CardCheckInfo cardCheckInfo;
    public String totalAmount;
}
