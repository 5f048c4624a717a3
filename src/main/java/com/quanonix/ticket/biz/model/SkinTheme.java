package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable theme colours and images; both tab icon fields are declared as ArrayList rather
 * than List, so only an ArrayList can be assigned to them.
 */
public class SkinTheme extends BaseMo implements Serializable {
    public String navColor;
    public ArrayList<String> selectedTabIcons;
    public String tabColor;
    public ArrayList<String> unselectedTabIcons;
    public String userCenterImg;
}
