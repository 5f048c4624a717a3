/*
 * Collects the verify outcome through chained setters. buildKeyMapper then snapshots those values
 * into an IntentKeyMapper, whose buildIntent writes them together with a member card. parse reads
 * the result back on the asking side. Because the snapshot is taken when buildKeyMapper runs,
 * later setter calls do not change intents the returned mapper builds. parse reads only verified,
 * privilege and index; account and memberCard are written but not read here.
 */
package com.quanonix.ticket.app.presenter.intent.result;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Builds the result of the privilege verify screen and reads it back in the screen that asked.
 */
public class FavourableResultParser {
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_VERIFIED = "verified";
    private static final String KEY_PRIVILEGE = "privilege";
    private static final String KEY_MEMBER_CARD = "memberCard";
    /**
     * The privilege, memberCard and index keys are the same names OrderParamsFactory writes.
     */
    private static final String KEY_INDEX = "index";

    private String account;
    private boolean verified;
    private PrivilegeVo privilege;
    /**
     * Minus one means no position; parse falls back to the same value.
     */
    private int index = -1;

    public static FavourableResultParser getInstance() {
        return new FavourableResultParser();
    }

    public FavourableResultParser setAccount(String account) {
        this.account = account;
        return this;
    }

    public FavourableResultParser setVerified(boolean verified) {
        this.verified = verified;
        return this;
    }

    public FavourableResultParser setPrivilege(PrivilegeVo privilege) {
        this.privilege = privilege;
        return this;
    }

    public FavourableResultParser setIndex(int index) {
        this.index = index;
        return this;
    }

    /** The result extras, with the card the check was made for. */
    public IntentKeyMapper buildKeyMapper(final MemberCardVo memberCard) {
        // The fields are copied into final locals so the anonymous mapper captures their values as
        // of this call, not later changes.
        final String account = this.account;
        final boolean verified = this.verified;
        final PrivilegeVo privilege = this.privilege;
        final int index = this.index;
        return new IntentKeyMapper() {
            @Override
            public Intent buildIntent() {
                Intent intent = new Intent();
                intent.putExtra(KEY_ACCOUNT, account);
                intent.putExtra(KEY_VERIFIED, verified);
                intent.putExtra(KEY_PRIVILEGE, privilege);
                // The card comes from the argument, not from a setter, so each mapper can carry a
                // different card.
                intent.putExtra(KEY_MEMBER_CARD, memberCard);
                intent.putExtra(KEY_INDEX, index);
                return intent;
            }
        };
    }

    /** Never null: a null intent reads as not verified. */
    public static FavourableResult parse(Intent data) {
        FavourableResult result = new FavourableResult();
        if (data != null) {
            result.verified = data.getBooleanExtra(KEY_VERIFIED, false);
            // A missing key gives null; another type under this key makes the cast throw
            // ClassCastException.
            result.privilege = (PrivilegeVo) data.getSerializableExtra(KEY_PRIVILEGE);
            // An absent index reads as -1, matching the FavourableResult default.
            result.index = data.getIntExtra(KEY_INDEX, -1);
        }
        return result;
    }
}
