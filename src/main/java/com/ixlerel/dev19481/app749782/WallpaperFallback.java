/*
 * Static helpers. Check isAvailable before start, because start calls startActivity unguarded and
 * throws ActivityNotFoundException when nothing handles ACTION_SET_WALLPAPER. isAvailable needs
 * AndromoApplication's context to be set.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's own wallpaper picker, used when no app takes a photo to set as wallpaper.
 */
public final class WallpaperFallback {
    private WallpaperFallback() {
    }

    /** Whether photos go to the wallpaper through an intent rather than straight to WallpaperManager. */
    public static boolean isIntentEnabled() {
        // This always returns true as written.
        return true;
    }

    /** True when an app takes ACTION_SET_WALLPAPER. */
    public static boolean isAvailable() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(AndromoApplication.getAppContext().getPackageManager()) != null;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
