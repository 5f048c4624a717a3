package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The personal info fields a card requires, sent to the personal info page, which asks for them.
 */
@SmartIntent
public class PersonalInfoParamsBuilder implements IntentKeyMapper {
    private static final String KEY_FIELDS = "requireList";

    public ArrayList<String> fields = new ArrayList<>();

    public static PersonalInfoParamsBuilder create() {
        return new PersonalInfoParamsBuilder();
    }

    /** Never null: a null intent or a missing list gives no fields. */
    public static PersonalInfoParamsBuilder fromIntent(Intent intent) {
        PersonalInfoParamsBuilder params = new PersonalInfoParamsBuilder();
        ArrayList<String> list = intent == null ? null : intent.getStringArrayListExtra(KEY_FIELDS);
        if (list != null) {
            params.fields = list;
        }
        return params;
    }

    public PersonalInfoParamsBuilder setCardRequireList(Collection<String> requires) {
        this.fields = requires == null ? new ArrayList<String>() : new ArrayList<>(requires);
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_FIELDS, fields);
        return intent;
    }
}
