/*
 * Packs a VmRequestParams, made of a PasswordViewModel subclass and a BaseRequest, into intent
 * extras and unpacks it again. buildIntent() writes both under "vmClz" and "req", and toBundle()
 * returns those extras. readFromIntent() reads them through IntentUtils.getExtra, and fromBundle()
 * and the static paramsFrom* helpers reuse that path.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.viewhelper.PasswordViewModel;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.util.IntentUtils;

public final class VmRequestIntentBuilder implements IntentKeyMapper {
    private VmRequestParams params = new VmRequestParams();

    public static VmRequestIntentBuilder create() {
        return new VmRequestIntentBuilder();
    }

    public static VmRequestIntentBuilder of(VmRequestParams params) {
        return new VmRequestIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public VmRequestIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static VmRequestParams paramsFromBundle(Bundle bundle) {
        return new VmRequestIntentBuilder().fromBundle(bundle).getParams();
    }

    public VmRequestIntentBuilder setParams(VmRequestParams params) {
        this.params = params;
        return this;
    }

    public static VmRequestParams paramsFromIntent(Intent intent) {
        return new VmRequestIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // A Class object goes in through the Serializable overload of putExtra.
        intent.putExtra("vmClz", params.vmClz);
        intent.putExtra("req", params.req);
        return intent;
    }

    public VmRequestIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // Overwrites the ModifyPasswordViewModel default with what IntentUtils.getExtra returns,
        // so the default stays only when the intent is null. The generic cast is erased and does
        // not verify the subtype at this line.
        params.vmClz = (Class<? extends PasswordViewModel>) IntentUtils.getExtra(intent, "vmClz", Class.class);
        params.req = IntentUtils.getExtra(intent, "req", BaseRequest.class);
        return this;
    }

    public VmRequestParams getParams() {
        return this.params;
    }

    public VmRequestIntentBuilder setVmClz(Class<? extends PasswordViewModel> vmClz) {
        this.params.vmClz = vmClz;
        return this;
    }

    public VmRequestIntentBuilder setReq(BaseRequest req) {
        this.params.req = req;
        return this;
    }
}
