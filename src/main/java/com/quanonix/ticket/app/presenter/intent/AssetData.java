package com.quanonix.ticket.app.presenter.intent;

import java.io.Serializable;

/**
 * The texts of a page opened with AssetIntent, and the object handed to it.
 */
public class AssetData {
    public String title;
    public String subtitle;
    public String note;
    public Serializable extraSerializableObject;
}
