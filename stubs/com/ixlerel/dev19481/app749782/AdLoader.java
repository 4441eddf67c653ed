/*
 * Stand-in for the app's ad loader: no ad network is reached here, so no ad is ever loaded and
 * the ad layout stays empty and hidden.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlerel.dev19481.app749782.ads.AdConfig;

public final class AdLoader {
    private AdLoader() {
    }

    public static void load(Activity activity, LinearLayout adLayout, AdConfig.Placement placement) {
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        }
    }

    public static void refresh() {
    }
}
