package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Maps the three member-card fields to intent extras and back. The key strings in buildIntent and
 * readIntent must stay identical, or a value is read back as null without any error.
 */
public final class MemberCardIntent2 implements IntentKeyMapper {

    private MemberCardIntent2data data = new MemberCardIntent2data();

    public static MemberCardIntent2 of() {
        return new MemberCardIntent2();
    }

    public static MemberCardIntent2 fromData(MemberCardIntent2data data) {
        return new MemberCardIntent2().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    /**
     * A null bundle leaves the current data as it is. Otherwise the bundle is wrapped in an
     * Intent, so readIntent stays the only place that reads the keys.
     */
    public MemberCardIntent2 fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static MemberCardIntent2data extractData(Bundle bundle) {
        return new MemberCardIntent2().fromBundle(bundle).getData();
    }

    /**
     * The given object is kept by reference, so later setters change the caller's instance.
     */
    public MemberCardIntent2 withData(MemberCardIntent2data data) {
        this.data = data;
        return this;
    }

    public static MemberCardIntent2data extractIntentData(Intent i) {
        return new MemberCardIntent2().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("memberCardNo", data.memberCardNo);
        i.putExtra("password", data.password);
        i.putExtra("cinemaLinkId", data.cinemaLinkId);
        return i;
    }

    public MemberCardIntent2 readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Every field is overwritten, and a key that is absent becomes null.
        data.memberCardNo = intent.getStringExtra("memberCardNo");
        data.password = intent.getStringExtra("password");
        data.cinemaLinkId = intent.getStringExtra("cinemaLinkId");
        return this;
    }

    public MemberCardIntent2data getData() {
        return data;
    }

	public MemberCardIntent2 setMemberCardNo(String memberCardNo) {
		this.data.memberCardNo = memberCardNo;
		return this;
	}

	public MemberCardIntent2 setPassword(String password) {
		this.data.password = password;
		return this;
	}

	public MemberCardIntent2 setCinemaLinkId(String cinemaLinkId) {
		this.data.cinemaLinkId = cinemaLinkId;
		return this;
	}

}
