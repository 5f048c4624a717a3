package com.zenvelix.thunderbird.api;

import android.content.Context;

public abstract class UrlRewriter {
    // Returns the transformed url when shouldRewrite accepts it, otherwise the url unchanged.
    public final String rewrite(Context context, String url){
        if (shouldRewrite(context,url)){
            return transform(context,url);
        }
        return url;
    }

    /**
     * Called only when shouldRewrite returns true for the same context and url.
     */
    protected abstract String transform(Context context, String url);

    protected abstract boolean shouldRewrite(Context context, String url);
}
