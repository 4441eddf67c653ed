/*
 * A Glide target built for one ImageView and one asset. On delivery it always fills the cache,
 * even when the view has moved on, so a later ImageCache.get for that asset hits.
 */
package com.ixlerel.dev19481.app749782;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives a loaded thumbnail: caches it, and shows it only while the view still waits for this
 * asset (its tag names it), so a recycled cell never shows another cell's photo.
 */
public class ThumbnailTarget extends SimpleTarget<Bitmap> {
    private final ImageView view;
    private final String asset;

    public ThumbnailTarget(ImageView view, String asset) {
        // The view must already have layout parameters; their width and height become the
        // requested size, so MATCH_PARENT or WRAP_CONTENT pass through as negative values.
        super(view.getLayoutParams().width, view.getLayoutParams().height);
        this.view = view;
        this.asset = asset;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        ImageCache.getInstance(view.getContext()).put(asset, drawable);
        if (asset.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }
}
