/*
 * Holds the ad placement enum, whose only value is CONTENT; the outer class cannot be
 * instantiated.
 */
package com.ixlerel.dev19481.app749782.ads;

public final class AdConfig {
    public enum Placement {
        CONTENT
    }

    private AdConfig() {
    }
}
