/*
 * Compares a screen's runtime class name with its own getParentClassNamesArray list; an exact
 * String.equals match means the screen is top-level and has no parent.
 */
package com.ixlerel.dev19481.app749782;

import java.util.Arrays;

public class ActivityHelper {
    /**
     * A screen has a parent to go up to when it is not itself one of the top-level screens.
     */
    public boolean isReachable(AndromoActivity activity, String style) {
        return !Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
    }
}
