/*
 * Weex image adapter that loads each image URL into its ImageView with Picasso.
 */
package com.norrerel.watlas.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Loads the images of weex pages with Picasso.
 */
public class ImageLoaderAdapter implements IWXImgLoaderAdapter {
    @Override
    public void setImage(String url, ImageView view) {
        if (view == null) {
            return;
        }
        // An empty URL clears the view, so no earlier image stays shown.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        Picasso.get().load(url).into(view);
    }
}
