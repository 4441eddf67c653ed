/*
 * Static tests and rewrites of links. Scheme checks use exact, case-sensitive equality, so e.g.
 * "HTTP" is not treated as in-app.
 */
package com.ixlerel.dev19481.app749782;

import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    /** Links to the app's own screens: "andromo://ScreenClass/page". */
    public static boolean isInternalLink(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /** Links the WebView loads itself. */
    public static boolean isInAppUrl(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme) || "about".equals(scheme);
    }

    /** The tel: URI with the number reduced to the characters a dialer takes. */
    public static Uri getPhoneUri(Uri uri) {
        // Only digits and + * # , ; are kept; e.g. "tel:+1 (555) 010-0199" becomes "+15550100199",
        // as CustomPageTest expects.
        return Uri.fromParts("tel", uri.getSchemeSpecificPart().replaceAll("[^0-9+*#,;]", ""), null);
    }

    /** The link as a person reads it, without escapes. */
    public static String getDisplayUrl(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** A web address without its http(s):// prefix. */
    public static String formatUrl(String url) {
        return url.replaceFirst("^https?://", "");
    }
}
