/*
 * Converts an EmailMessageMulti to and from Intent extras under the same Intent.EXTRA_* keys as
 * EmailIntentBuilder, but carries text, HTML text and attachments as lists. All setters and
 * readIntent write into the single EmailMessageMulti in data, and buildIntent and toBundle read
 * it. Bundles are routed through a temporary Intent, so both directions use one mapping.
 */
package com.quanonix.ticket.common.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.util.ArrayList;

public final class MultiEmailIntentBuilder implements IntentKeyMapper {
    /**
     * setData swaps in the caller's object by reference, so later setters and readIntent change
     * that object directly.
     */
    private EmailMessageMulti data = new EmailMessageMulti();

    public static MultiEmailIntentBuilder create() {
        return new MultiEmailIntentBuilder();
    }

    public static MultiEmailIntentBuilder createFrom(EmailMessageMulti data) {
        return new MultiEmailIntentBuilder().setData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public MultiEmailIntentBuilder readBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readIntent(new Intent().putExtras(bundle));
    }

    public static EmailMessageMulti parseBundle(Bundle bundle) {
        // A null bundle returns a fresh default message.
        return new MultiEmailIntentBuilder().readBundle(bundle).getData();
    }

    public MultiEmailIntentBuilder setData(EmailMessageMulti data) {
        this.data = data;
        return this;
    }

    public static EmailMessageMulti parseIntent(Intent intent) {
        return new MultiEmailIntentBuilder().readIntent(intent).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_BCC, data.bcc);
        intent.putExtra(Intent.EXTRA_CC, data.cc);
        intent.putExtra(Intent.EXTRA_EMAIL, data.to);
        // The list fields use the typed ArrayList puts, so the matching getStringArrayListExtra
        // and getParcelableArrayListExtra calls in readIntent find them. Subject and title stay
        // single values.
        intent.putStringArrayListExtra(Intent.EXTRA_HTML_TEXT, data.htmlText);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, data.stream);
        intent.putExtra(Intent.EXTRA_SUBJECT, data.subject);
        intent.putStringArrayListExtra(Intent.EXTRA_TEXT, data.text);
        intent.putExtra(Intent.EXTRA_TITLE, data.title);

        return intent;
    }

    public MultiEmailIntentBuilder readIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        data.bcc = IntentUtils.getExtra(intent, Intent.EXTRA_BCC, String[].class);
        data.cc = IntentUtils.getExtra(intent, Intent.EXTRA_CC, String[].class);
        data.to = IntentUtils.getExtra(intent, Intent.EXTRA_EMAIL, String[].class);
        // Bundle typed getters return null when the stored value has another type. A single-string
        // EXTRA_TEXT or EXTRA_HTML_TEXT, as EmailIntentBuilder writes it, therefore reads back
        // here as null.
        data.htmlText = intent.getStringArrayListExtra(Intent.EXTRA_HTML_TEXT);
        // The parcelable list goes through IntentUtils.toArrayList to become the ArrayList<Uri>
        // that the stream field holds.
        data.stream = IntentUtils.toArrayList(intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        data.subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        // As with the other list read, a missing key sets the field to null and overwrites any
        // earlier value.
        data.text = intent.getStringArrayListExtra(Intent.EXTRA_TEXT);
        data.title = intent.getCharSequenceExtra(Intent.EXTRA_TITLE);

        return this;
    }

    public EmailMessageMulti getData() {
        return data;
    }

    public MultiEmailIntentBuilder setBcc(String[] bcc) {
        this.data.bcc = bcc;
        return this;
    }

    public MultiEmailIntentBuilder setCc(String[] cc) {
        this.data.cc = cc;
        return this;
    }

    public MultiEmailIntentBuilder setTo(String[] to) {
        this.data.to = to;
        return this;
    }

    public MultiEmailIntentBuilder setHtmlText(ArrayList<String> htmlText) {
        data.htmlText = htmlText;
        return this;
    }

    public MultiEmailIntentBuilder setStream(ArrayList<Uri> stream) {
        data.stream = stream;
        return this;
    }

    public MultiEmailIntentBuilder setSubject(String subject) {
        data.subject = subject;
        return this;
    }

    public MultiEmailIntentBuilder setText(ArrayList<String> text) {
        data.text = text;
        return this;
    }

    public MultiEmailIntentBuilder setTitle(CharSequence title) {
        data.title = title;
        return this;
    }
}
