package com.norrerel.watlas.commonui.titlebar;

import java.io.Serializable;

/**
 * Title bar settings that an H5 page passes: its title and whether the bottom line shows.
 */
public class TitleBarConfig implements Serializable {
    public String title;
    public Boolean bottomLineVisible;
}
