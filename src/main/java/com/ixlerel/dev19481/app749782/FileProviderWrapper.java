/*
 * Adds nothing of its own and inherits all behavior from the support library FileProvider.
 */
package com.ixlerel.dev19481.app749782;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
