/*
 * Carries a member card number, a password and a cinemaLinkId between screens as string extras.
 * Senders set the fields with the chained setters or withData and call buildIntent or toBundle.
 * Receivers call readIntent, fromBundle or the static extract methods to rebuild the data. All
 * three values travel under literal keys that appear in both buildIntent and readIntent and must
 * match.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class MemberCardLoginIntent implements IntentKeyMapper {

    /**
     * Shared by the setters and readIntent. After withData it is the object the caller passed in.
     */
    private MemberCardLoginIntentdata data = new MemberCardLoginIntentdata();

    public static MemberCardLoginIntent of() {
        return new MemberCardLoginIntent();
    }

    public static MemberCardLoginIntent fromData(MemberCardLoginIntentdata data) {
        return new MemberCardLoginIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public MemberCardLoginIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    /**
     * Always returns a data object. With a null bundle it is the default one created by the field
     * initializer.
     */
    public static MemberCardLoginIntentdata extractData(Bundle bundle) {
        return new MemberCardLoginIntent().fromBundle(bundle).getData();
    }

    public MemberCardLoginIntent withData(MemberCardLoginIntentdata data) {
        this.data = data;
        return this;
    }

    public static MemberCardLoginIntentdata extractIntentData(Intent i) {
        return new MemberCardLoginIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("memberCardNo", data.memberCardNo);
        i.putExtra("password", data.password);
        i.putExtra("cinemaLinkId", data.cinemaLinkId);
        return i;
    }

    public MemberCardLoginIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Each getStringExtra returns null for an absent key, so fields the sender never set come
        // back null.
        data.memberCardNo = intent.getStringExtra("memberCardNo");
        data.password = intent.getStringExtra("password");
        data.cinemaLinkId = intent.getStringExtra("cinemaLinkId");
        return this;
    }

    public MemberCardLoginIntentdata getData() {
        return data;
    }

	public MemberCardLoginIntent setMemberCardNo(String memberCardNo) {
		this.data.memberCardNo = memberCardNo;
		return this;
	}

	public MemberCardLoginIntent setPassword(String password) {
		this.data.password = password;
		return this;
	}

	public MemberCardLoginIntent setCinemaLinkId(String cinemaLinkId) {
		this.data.cinemaLinkId = cinemaLinkId;
		return this;
	}

}
