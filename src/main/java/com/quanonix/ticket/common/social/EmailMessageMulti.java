/*
 * Holds recipient arrays, subject, title and lists of plain texts, HTML texts and attachment URIs
 * to share by a send intent.
 */
package com.quanonix.ticket.common.social;

import android.net.Uri;

import java.util.ArrayList;

/**
 * A mail with several texts and attachments.
 */
public class EmailMessageMulti implements ShareContent {
    public String[] to;
    public String[] cc;
    public String[] bcc;
    public String subject;
    public CharSequence title;
    public ArrayList<String> text;
    public ArrayList<String> htmlText;
    public ArrayList<Uri> stream;
}
