/*
 * Prepares URIs for launching: toExternalUri unwraps intent: links to their data URI, and
 * applyFlags normalises the scheme.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** An "intent:" URI becomes the URI that its intent opens; any other URI is unchanged. */
    public static Uri toExternalUri(Uri uri) throws URISyntaxException {
        if ("intent".equals(uri.getScheme())) {
            Uri data = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).getData();
            if (data != null) {
                return data;
            }
        }
        return uri;
    }

    /** The URI ready to launch, its scheme normalised. */
    public static Uri applyFlags(Uri uri, int flags) {
        return uri.normalizeScheme();
    }
}
