package com.norrerel.watlas.commonui.ext.watlasservice.ut;

/**
 * A tracked page: its name, the spm it came from, and whether tracking skips it.
 */
public interface IUTFeature {
    String getUTPageName();

    String getUTPrePageSpm();

    boolean shouldSkipPage();
}
