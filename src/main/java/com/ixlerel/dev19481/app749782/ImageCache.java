/*
 * A single app-wide cache whose get and put pair with ThumbnailTarget: get either answers from
 * memory or starts a Glide load into the target and returns null, and the target later calls put
 * with the bitmap. Entries are weighed in kilobytes, so the LRU evicts the least recently used
 * thumbnails once their total passes an eighth of the heap limit.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.util.LruCache;

import com.bumptech.glide.Glide;

/**
 * Memory cache of the gallery's thumbnails, keyed by asset path.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final Context context;
    private final LruCache<String, BitmapDrawable> cache;

    private ImageCache(Context context) {
        // Only the application context is kept, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
        // An eighth of the app's memory, counted in kilobytes.
        cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // This uses the same unit as the max size: a 200x200 ARGB_8888 bitmap is 160,000
                // bytes and weighs 156.
                return value.getBitmap().getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * The cached thumbnail of the asset; on a miss, null, and the asset is loaded into the target.
     */
    public BitmapDrawable get(String asset, ThumbnailTarget target) {
        BitmapDrawable drawable = cache.get(asset);
        if (drawable == null) {
            Glide.with(context).load(Uri.parse("file:///android_asset/" + asset)).asBitmap().into(target);
        }
        return drawable;
    }

    void put(String asset, BitmapDrawable drawable) {
        cache.put(asset, drawable);
    }
}
