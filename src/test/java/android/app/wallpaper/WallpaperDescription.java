/*
 * Host workaround, not app code: Robolectric 4.18.1's WallpaperManager shadow names this API 36
 * class, which the SDK 35 runtime lacks, so any use of WallpaperManager fails to load without it.
 */
package android.app.wallpaper;

/**
 * Needs no members: only loading a class by this name must succeed.
 */
public final class WallpaperDescription {
}
