/*
 * Reports actions and events to the tracking service as button clicks, with the arguments sent as
 * text.
 */
package com.norrerel.watlas.lib.track;

import com.norrerel.watlas.base.WatlasContext;

import java.util.Arrays;

/**
 * Sends tracking actions and events through the tracking service.
 */
public class UtEventHelper {
    /**
     * The name is the page and action joined by a dot: pageTag "home", actionTag "buy" and
     * arguments "1", "2" send "home.buy" with "[1, 2]".
     */
    public static void sendAction(String pageTag, String actionTag, String... arguments) {
        WatlasContext.getUtService().buttonClick(pageTag + "." + actionTag, Arrays.toString(arguments));
    }

    public static void sendEvent(String eventAction, String... arguments) {
        WatlasContext.getUtService().buttonClick(eventAction, Arrays.toString(arguments));
    }
}
