/*
 * Lazily builds one shared Picasso whose memory cache is an LRU holding up to one eighth of the
 * VM's maximum heap, with RGB_565 as its default bitmap config. getInstance runs the constructor
 * on first use, which fills the static cache that getPicasso then hands to the builder.
 */
package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * 加载图片管理器
 */
public class ImageLoader {
    private static com.squareup.picasso.LruCache memoryCache;
    private static ImageLoader instance;
    private static Picasso picasso;

    public ImageLoader() {
        final long maxMemory = Runtime.getRuntime().maxMemory();
        // Picasso's LruCache counts bytes, so a 256 MB heap limit gives a cache of 33,554,432
        // bytes.
        final int cacheSize = (int) (maxMemory / 8);
        memoryCache = new com.squareup.picasso.LruCache(cacheSize);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 初始化Picasso组件
     */
    public Picasso getPicasso() {
        if (picasso == null) {
            picasso = new Picasso
                    .Builder(TicketBaseApplication.getInstance())
                    .memoryCache(memoryCache)
                    .defaultBitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return picasso;

    }

}
