/*
 * A lazily created single instance; getInstance is synchronized, so threads racing on the first
 * call still end up sharing one object.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Context;

/**
 * Settings shared by the content screens; one instance for the whole app.
 */
public final class ContentSettings {
    private static ContentSettings instance;

    private ContentSettings() {
    }

    public static synchronized ContentSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ContentSettings();
        }
        return instance;
    }
}
