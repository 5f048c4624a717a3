/*
 * View model for a screen that shows title, subtitle, note and an extra serializable object. It
 * fills all four from the launching intent once, in its constructor, and inherits the ability to
 * host a weex page.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.quanonix.ticket.app.presenter.intent.AssetData;
import com.quanonix.ticket.app.presenter.intent.AssetIntent;

import java.io.Serializable;

public class VerifyDataViewModel extends WeexViewModel {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> subtitle = new ObservableField<>();

    public ObservableField<String> note = new ObservableField<>();

    public ObservableField<Serializable> extra = new ObservableField<>();

    public VerifyDataViewModel(Activity activity) {
        attach(activity);
        // Each field is copied as is, so a value missing from the intent leaves its field null.
        AssetData data = AssetIntent.extractIntentData(activity.getIntent());
        title.set(data.title);
        subtitle.set(data.subtitle);
        note.set(data.note);
        extra.set(data.extraSerializableObject);
    }
}
