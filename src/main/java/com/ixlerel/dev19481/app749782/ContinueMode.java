/*
 * Plain int constants 0 to 3 behind a private constructor; callers compare them as ints, so any
 * other int matches none of the modes.
 */
package com.ixlerel.dev19481.app749782;

/**
 * When an interstitial helper runs the action it was given: before the ad, after it is shown,
 * when it is closed, or when it is closed or finished.
 */
public final class ContinueMode {
    public static final int RUN_BEFORE_SHOW = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_CLOSE = 2;
    public static final int RUN_ON_CLOSE_OR_FINISH = 3;

    private ContinueMode() {
    }
}
