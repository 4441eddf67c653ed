/*
 * Callback given the position of a tapped photo.
 */
package com.ixlerel.dev19481.app749782;

public interface PhotoClickListener {
    void onPhotoClick(int position);
}
