package com.quanonix.ticket.app.presenter.params.result;

import android.content.Intent;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * The result of the privilege page: the pay info with the chosen privilege, or a request to
 * refresh (after a card was bound). Read back by intent.parser.PaymentRequestBuilder.
 */
public final class PaymentRequestBuilder implements IntentKeyMapper {
    static final String KEY_PAY_INFO = "payinfo";
    static final String KEY_NEED_REFRESH = "needRefresh";

    private PayInfoVo privilegeInfo;
    private boolean needRefresh;

    public static PaymentRequestBuilder create() {
        return new PaymentRequestBuilder();
    }

    public PaymentRequestBuilder setPrivilegeInfo(PayInfoVo privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
        return this;
    }

    public PaymentRequestBuilder setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra(KEY_PAY_INFO, privilegeInfo);
        i.putExtra(KEY_NEED_REFRESH, needRefresh);
        return i;
    }
}
