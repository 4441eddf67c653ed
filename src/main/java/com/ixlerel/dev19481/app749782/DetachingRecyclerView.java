/*
 * A RecyclerView that removes its adapter each time it is detached from its window; the three
 * constructors only pass through to RecyclerView.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing true also removes and recycles the views already laid out, so no holders stay
        // bound after detach.
        this.swapAdapter(null, true);
    }
}
