/*
 * Stand-in for the interstitial ad helper: no ad network is reached here, so no interstitial
 * loads or shows, and showAd runs the pending action at once.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.Context;

public final class InterstitialHelper extends InterstitialHelperBase {
    private static InterstitialHelper instance;

    public static synchronized InterstitialHelper getInstance(Context context) {
        if (instance == null) {
            InterstitialHelperBase.context = context.getApplicationContext();
            instance = new InterstitialHelper();
        }
        return instance;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean isReadyFor(Activity activity) {
        return false;
    }

    @Override
    protected int getState() {
        return ContinueMode.RUN_AFTER_SHOW;
    }

    @Override
    protected boolean isLoading() {
        return false;
    }

    @Override
    protected boolean tryShowNow() {
        return false;
    }

    @Override
    protected void load() {
    }
}
