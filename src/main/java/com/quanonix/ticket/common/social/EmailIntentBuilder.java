/*
 * Converts an EmailMessage to and from Intent extras keyed by the standard Intent.EXTRA_* share
 * constants. The fluent setters, readIntent and readBundle all change the one EmailMessage held in
 * data, while buildIntent and toBundle read it. Bundles are routed through an Intent, so both
 * directions share one key mapping. The static parse methods run a fresh builder and return its
 * message.
 */
package com.quanonix.ticket.common.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class EmailIntentBuilder implements IntentKeyMapper {
    /**
     * Starts as a fresh message. setData replaces this reference, so later setters and reads write
     * into the caller's object rather than a private one.
     */
    private EmailMessage data = new EmailMessage();

    public static EmailIntentBuilder create() {
        return new EmailIntentBuilder();
    }

    public static EmailIntentBuilder createFrom(EmailMessage data) {
        return new EmailIntentBuilder().setData(data);
    }

    public Bundle toBundle() {
        // The extras hold all eight keys, including those whose field is null, because buildIntent
        // puts each one without a check.
        return buildIntent().getExtras();
    }

    public EmailIntentBuilder readBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // Wrapping the bundle in an Intent lets readIntent apply the same key and type lookups.
        return readIntent(new Intent().putExtras(bundle));
    }

    public static EmailMessage parseBundle(Bundle bundle) {
        // A null bundle yields the builder's new default message unchanged.
        return new EmailIntentBuilder().readBundle(bundle).getData();
    }

    public EmailIntentBuilder setData(EmailMessage data) {
        this.data = data;
        return this;
    }

    public static EmailMessage parseIntent(Intent intent) {
        return new EmailIntentBuilder().readIntent(intent).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_BCC, data.bcc);
        intent.putExtra(Intent.EXTRA_CC, data.cc);
        intent.putExtra(Intent.EXTRA_EMAIL, data.to);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, data.htmlText);
        intent.putExtra(Intent.EXTRA_STREAM, data.stream);
        intent.putExtra(Intent.EXTRA_SUBJECT, data.subject);
        intent.putExtra(Intent.EXTRA_TEXT, data.text);
        intent.putExtra(Intent.EXTRA_TITLE, data.title);

        return intent;
    }

    public EmailIntentBuilder readIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // All eight fields are reassigned, and getStringExtra and getCharSequenceExtra return null
        // for missing keys, so those fields are cleared rather than kept.
        data.bcc = IntentUtils.getExtra(intent, Intent.EXTRA_BCC, String[].class);
        data.cc = IntentUtils.getExtra(intent, Intent.EXTRA_CC, String[].class);
        data.to = IntentUtils.getExtra(intent, Intent.EXTRA_EMAIL, String[].class);
        data.htmlText = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
        data.stream = IntentUtils.getExtra(intent, Intent.EXTRA_STREAM, Uri.class);
        data.subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        data.text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The title is read as a CharSequence, matching the type that setTitle accepts and
        // buildIntent writes.
        data.title = intent.getCharSequenceExtra(Intent.EXTRA_TITLE);

        return this;
    }

    public EmailMessage getData() {
        return data;
    }

    public EmailIntentBuilder setBcc(String[] bcc) {
        this.data.bcc = bcc;
        return this;
    }

    public EmailIntentBuilder setCc(String[] cc) {
        this.data.cc = cc;
        return this;
    }

    public EmailIntentBuilder setTo(String[] to) {
        this.data.to = to;
        return this;
    }

    public EmailIntentBuilder setHtmlText(String htmlText) {
        data.htmlText = htmlText;
        return this;
    }

    public EmailIntentBuilder setStream(Uri stream) {
        data.stream = stream;
        return this;
    }

    public EmailIntentBuilder setSubject(String subject) {
        data.subject = subject;
        return this;
    }

    public EmailIntentBuilder setText(String text) {
        data.text = text;
        return this;
    }

    public EmailIntentBuilder setTitle(CharSequence title) {
        data.title = title;
        return this;
    }
}
