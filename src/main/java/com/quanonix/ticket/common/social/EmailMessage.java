package com.quanonix.ticket.common.social;

import android.net.Uri;

/**
 * A mail with one text and at most one attachment.
 */
public class EmailMessage implements ShareContent {
    public String[] to;
    public String[] cc;
    public String[] bcc;
    public String subject;
    public CharSequence title;
    public String text;
    public String htmlText;
    public Uri stream;
}
