/*
 * Holds a link url, a title and a target id, whose extras key is TargetId as its Key annotation
 * gives.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Key;
import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class WebviewIntentdata {
    public String webviewLinkUrl;
    public String webviewTitle;
    @Key("TargetId")
    public String targetId;
}
