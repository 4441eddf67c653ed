/*
 * The single static entry point for starting screens, used by AndromoActivity's section menu and
 * by DeviceCapabilities.openUri. It holds no state and cannot be instantiated.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /**
     * Starts the screen through the interstitial helper, which runs the start around its ad.
     */
    public static void launch(final Activity activity, final Intent intent) {
        InterstitialHelper.getInstance(activity).showAd(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
