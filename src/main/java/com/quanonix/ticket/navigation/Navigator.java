package com.quanonix.ticket.navigation;

import com.norrerel.watlas.base.WatlasContext;

import java.util.HashMap;

/**
 * Opens links in the app's web page screen through the app's navigator service, as the screens
 * that open H5 pages do: watlas://h5 with the link's url and title.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void openWebPage(String url, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("title", title);
        WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", params);
    }
}
