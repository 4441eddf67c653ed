/*
 * Keeps the application context in a static field so static helpers such as DeviceCapabilities and
 * WallpaperFallback can reach it; the field is null until onCreate runs.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has none of its own.
 */
public class AndromoApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
