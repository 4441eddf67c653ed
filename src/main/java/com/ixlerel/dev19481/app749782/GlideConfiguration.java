package com.ixlerel.dev19481.app749782;

import com.bumptech.glide.GlideBuilder;

/***
 * Makes Glide prefer ARGB_8888 bitmaps.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
