/*
 * Opens the store page named by its own string resource, choosing Amazon, a custom store or Google
 * Play from what DeviceCapabilities reports. Each branch passes an app-scheme link and a web URL
 * to openMarketLink.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1590042399_5795d78e50 {
    public void runIntent(Context context) {
        Context applicationContext = context.getApplicationContext();
        final String subLink = applicationContext.getResources().getString(R.string.Googleplay_1590042399_5795d78e50_sublink);
        if (DeviceCapabilities.isAmazonStore()) {
            String amazonLink = DeviceCapabilities.toAmazonLink(subLink);
            if (amazonLink.length() > 0) {
                DeviceCapabilities.openMarketLink(context, "amzn://apps/" + amazonLink, "http://www.amazon.com/gp/mas/dl/" + amazonLink);

            } else {
                // Shown when toAmazonLink yields an empty string for this sublink.
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (DeviceCapabilities.isCustomStore()) {
            String storeLink = DeviceCapabilities.getCustomStoreLink(context, subLink);
            // A null or empty custom link opens nothing and shows no message.
            if (storeLink != null) {
                if (!storeLink.equals("")) {
                    DeviceCapabilities.openMarketLink(context, storeLink, storeLink);
                }
            }
        } else {
            String url = subLink.startsWith("details?") || subLink.startsWith("developer?")
                                 ? "http://play.google.com/store/apps/" + subLink
                                 : subLink.startsWith("dev?")
                                           ? "https://play.google.com/store/apps/" + subLink
                                           : "http://play.google.com/store/" + subLink;
            DeviceCapabilities.openMarketLink(context, "market://" + subLink, url);
        }
    }
}
