/*
 * Holds only the playback-state enum; the outer class cannot be instantiated.
 */
package com.ixlerel.dev19481.app749782;

public final class AudioServiceState {
    public enum PlaybackState {
        Stopped, Preparing, Playing, Paused
    }

    private AudioServiceState() {
    }
}
