/*
 * Holds a list of item strings, a selected item as an int, and a flag string.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import java.util.ArrayList;

@SmartIntent
public class SelectItemIntentdata {
    public ArrayList<String> selectItemList;
    public int selectItem;
    public String flag;
}
