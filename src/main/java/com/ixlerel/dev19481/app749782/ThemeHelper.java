/*
 * Looks up the theme the manifest declares for this activity; 0 there means none, and then the
 * application's theme is used, which is itself 0 if undeclared. A NameNotFoundException for a
 * component missing from the manifest falls through to the same fallback.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class ThemeHelper {
    private ThemeHelper() {
    }

    /**
     * The theme of the activity as the manifest gives it, else the application's.
     */
    public static int resolveThemeId(Activity activity) {
        try {
            int theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme;
            if (theme != 0) {
                return theme;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the application's theme
        }
        return activity.getApplicationInfo().theme;
    }
}
