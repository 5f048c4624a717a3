package com.norrerel.watlas.base.featurebridge.titlebar;

import java.io.Serializable;
import java.util.List;

/**
 * A whole title bar: its title and its left and right menu items.
 */
public class NavBarModel implements Serializable {
    public NavBarItem title;
    public List<NavBarItem> left;
    public List<NavBarItem> right;
}
