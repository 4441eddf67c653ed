/*
 * Base class for interstitial ad helpers that defers a caller's action around an ad, with the
 * subclass's getState deciding when the action runs: before the show, after it, or when the ad is
 * closed or finished. Subclasses implement loading and showing and call onAdClosed and
 * onAdFinished from their ad callbacks. Those callbacks run any pending action and then ask
 * AdLoader to refresh. A nested broadcast receiver writes playback details into static fields
 * shared by every helper.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
    /**
     * Holds at most one action, so a new showAd call replaces one that has not run yet.
     */
    private Runnable pendingAction;
    static Context context;
    boolean interstitialEnabled = true;

    // Runs the given action before or after the ad, depending on the mode returned by getState()
    public final boolean showAd(Runnable runnable) {
        pendingAction = runnable;
        if (getState() == ContinueMode.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdLoader.refresh();
        }

        boolean result = tryShowNow();
        // If the show fails, the action runs now whatever the mode, so it never waits for a close
        // that will not come. In RUN_BEFORE_SHOW it has already run and been cleared, so only the
        // refresh repeats.
        if (!result || getState() == ContinueMode.RUN_AFTER_SHOW) {
            runPendingAction();
            AdLoader.refresh();
        }
        return result;
    }

    public String getPlacementId() {
        return "developer_forgot_about_this_one";
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            Runnable action = pendingAction;
            action.run();
            // Cleared only after run returns, and only if run set no new action of its own; if run
            // throws, the action stays pending.
            if (pendingAction == action)
                pendingAction = null;
        }
    }

    protected final void onAdClosed() {
        // In the close modes, a successful showAd left the action pending, and it runs here.
        if (getState() == ContinueMode.RUN_ON_CLOSE || getState() == ContinueMode.RUN_ON_CLOSE_OR_FINISH) {
            runPendingAction();
        }
        AdLoader.refresh();
    }

    protected final void onAdFinished() {
        // RUN_ON_CLOSE ignores a finish and waits for onAdClosed.
        if (getState() == ContinueMode.RUN_ON_CLOSE_OR_FINISH) {
            runPendingAction();
        }
        AdLoader.refresh();
    }

    protected abstract boolean isLoaded();

    protected abstract boolean isReadyFor(Activity activity);

    protected abstract int getState();

    protected void onActivityResumed(Activity activity) {
    }

    protected void onActivityPaused(Activity activity) {
    }

    protected abstract boolean isLoading();

    protected abstract boolean tryShowNow();

    protected abstract void load();


    protected void onReset() {
    }


    static AudioServiceReceiver audioServiceReceiver;
    static LocalBroadcastManager broadcastManager;
    static boolean awaitingAudioItem;
    static AudioItem currentAudioItem;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if ("".equals(action)) {
                String state = intent.getStringExtra("");
                // valueOf throws if the extra is missing or names no PlaybackState constant.
                AudioServiceState.PlaybackState playbackState = AudioServiceState.PlaybackState.valueOf(state);
                switch (playbackState) {
                    case Stopped:
                        break;
                    case Preparing:
                        break;
                    case Playing:
                        break;
                    case Paused:
                        // Only the first Paused broadcast after awaitingAudioItem is set stores
                        // its item, because the flag is cleared here.
                        if (awaitingAudioItem) {
                            currentAudioItem = intent.getParcelableExtra("");
                            awaitingAudioItem = false;
                        }
                        break;
                }
            }
        }
    }
}
