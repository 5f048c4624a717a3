package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import java.io.Serializable;

@SmartIntent
public class AssetIntentdata {
    public String title;
    public String url;
    public String asset;
    public Serializable extraSerializableObject;
}
