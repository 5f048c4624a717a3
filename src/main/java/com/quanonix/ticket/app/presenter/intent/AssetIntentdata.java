/*
 * Adds a url and an asset name to the texts and object inherited from AssetData.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class AssetIntentdata extends AssetData {
    public String url;
    public String asset;
}
