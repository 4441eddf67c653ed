/*
 * Static helpers with no state of their own, reading the installing store through
 * AndromoApplication's static context. isAmazonStore, isCustomStore and getCustomStoreLink ask the
 * package manager again on every call. openMarketLink falls back step by step: the store URI, then
 * the web URL, then a toast. openUri turns an internal link's host into a class in this package
 * and starts it through ActivityLauncher.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * What the device and the store the app came from allow, and the intents that open links.
 */
public final class DeviceCapabilities {
    static final String PLAY_STORE_INSTALLER = "com.android.vending";
    static final String AMAZON_STORE_INSTALLER = "com.amazon.venezia";
    /**
     * Extra key under which openUri hands the link's path to the opened screen; readers must use
     * this exact string.
     */
    static final String NAVIGATION_PAGE = "com.ixlerel.dev19481.app749782.NAVIGATION_PAGE";

    private DeviceCapabilities() {
    }

    /** True when the device does not let apps set the wallpaper. */
    public static boolean isWallpaperDisabled() {
        Context context = AndromoApplication.getAppContext();
        // Answers false, not an error, while the application context is still unset.
        return context != null && !WallpaperManager.getInstance(context).isSetWallpaperAllowed();
    }

    /** The package of the store that installed the app, or null. */
    private static String getInstaller() {
        Context context = AndromoApplication.getAppContext();
        // getInstallerPackageName returns null when the installer is unknown, as for a sideloaded
        // install; callers treat null as no store.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static boolean isAmazonStore() {
        return AMAZON_STORE_INSTALLER.equals(getInstaller());
    }

    /** True when the app came from a store other than Google Play and Amazon. */
    public static boolean isCustomStore() {
        String installer = getInstaller();
        // A null installer counts as no store, so the result is false.
        return installer != null && !installer.equals(PLAY_STORE_INSTALLER) && !installer.equals(AMAZON_STORE_INSTALLER);
    }

    /** Maps a Play sublink such as "details?id=X" to Amazon's "android?p=X"; "" when it can't. */
    public static String toAmazonLink(String subLink) {
        if (subLink.startsWith("details?id=")) {
            // E.g. "details?id=com.x" gives "android?p=com.x"; everything after the prefix is
            // copied, so "details?id=x&hl=en" gives "android?p=x&hl=en".
            return "android?p=" + subLink.substring("details?id=".length());
        }
        return "";
    }

    /** The market link of the sublink when the installing store opens it, else "". */
    public static String getCustomStoreLink(Context context, String subLink) {
        // setPackage restricts resolution to the installing store's app, so the link is returned
        // only when that store handles market URIs; a null installer leaves the intent
        // unrestricted.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + subLink)).setPackage(getInstaller());
        return intent.resolveActivity(context.getPackageManager()) != null ? "market://" + subLink : "";
    }

    /** Opens the store's own link, the web link when no store app takes it, else says so. */
    public static void openMarketLink(Context context, String marketUri, String webUrl) {
        try {
            // NEW_TASK lets a context that is not an Activity, such as the application's, start
            // the store.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Opens the URL in an outside app; ActivityNotFoundException reaches the caller. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A chooser that sends to an sms/smsto address, or views any other URI. */
    public static Intent buildIntent(Uri uri, String scheme) {
        boolean sms = "sms".equals(scheme) || "smsto".equals(scheme);
        // The scheme is passed in separately and never read from uri; a null chooser title gives
        // the system's default.
        return Intent.createChooser(new Intent(sms ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri), null);
    }

    /**
     * Opens the app screen that an internal link "andromo://ScreenClass/page" names, with the page
     * as its navigation page. False when the app has no such screen.
     */
    public static boolean openUri(Activity activity, Uri uri) {
        try {
            Class<?> screen = Class.forName(DeviceCapabilities.class.getPackage().getName() + "." + uri.getHost());
            if (!Activity.class.isAssignableFrom(screen)) {
                return false;
            }
            Intent intent = new Intent(activity, screen);
            intent.putExtra(NAVIGATION_PAGE, uri.getPath());
            ActivityLauncher.launch(activity, intent);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
