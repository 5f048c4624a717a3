package com.norrerel.watlas.commonui.tabcontainer;

import java.io.Serializable;

/**
 * One tab of web pages: its title and page URL.
 */
public class TabTitleModel implements Serializable {
    public String name;
    public String url;
}
