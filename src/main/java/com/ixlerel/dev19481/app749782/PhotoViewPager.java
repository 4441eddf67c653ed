/*
 * A ViewPager with both standard constructors, so it can be built in code or inflated from XML,
 * plus a public currentView field that this class never assigns.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {
    public View currentView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
