/*
 * Moves a coupon request object and two coupon lists between screens as Intent extras. Senders
 * fill the shared data object through the chained setters or withData and call buildIntent or
 * toBundle. Receivers restore it with readIntent, fromBundle or the static extract methods, each
 * of which starts from a new instance. Each key literal is written once in buildIntent and once in
 * readIntent, and both copies must match.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.util.ArrayList;

 /**
  * Needed because the two lists are read back through the raw ArrayList class while the setters
  * take ArrayList<CouponVo>. The element type is not checked when reading.
  */
 @SuppressWarnings("unchecked")
public final class CouponIntent implements IntentKeyMapper {

    /**
     * withData replaces this with the caller's object itself, so setters and readIntent then
     * change that object.
     */
    private CouponIntentdata data = new CouponIntentdata();

    public static CouponIntent of() {
        return new CouponIntent();
    }

    public static CouponIntent fromData(CouponIntentdata data) {
        return new CouponIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public CouponIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static CouponIntentdata extractData(Bundle bundle) {
        return new CouponIntent().fromBundle(bundle).getData();
    }

    public CouponIntent withData(CouponIntentdata data) {
        this.data = data;
        return this;
    }

    public static CouponIntentdata extractIntentData(Intent i) {
        return new CouponIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        // All three keys are put even when a field is null.
        i.putExtra("getCouponRequest", data.getCouponRequest);
        i.putExtra("allCouponCodeList", data.allCouponCodeList);
        i.putExtra("addedCouponList", data.addedCouponList);
        return i;
    }

    public CouponIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        data.getCouponRequest = IntentUtils.getExtra(intent,"getCouponRequest", GetCouponRequestMo.class);
        data.allCouponCodeList = IntentUtils.getExtra(intent,"allCouponCodeList", ArrayList.class);
        data.addedCouponList = IntentUtils.getExtra(intent,"addedCouponList", ArrayList.class);
        return this;
    }

    public CouponIntentdata getData() {
        return data;
    }

	public CouponIntent setGetCouponRequest(GetCouponRequestMo getCouponRequest) {
		this.data.getCouponRequest = getCouponRequest;
		return this;
	}

	public CouponIntent setAllCouponCodeList(ArrayList<CouponVo> allCouponCodeList) {
		this.data.allCouponCodeList = allCouponCodeList;
		return this;
	}

	public CouponIntent setAddedCouponList(ArrayList<CouponVo> addedCouponList) {
		this.data.addedCouponList = addedCouponList;
		return this;
	}

}
