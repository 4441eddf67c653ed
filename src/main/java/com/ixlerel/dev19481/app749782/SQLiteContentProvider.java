/*
 * Abstract base for content providers that holds a per-thread transaction flag.
 */
package com.ixlerel.dev19481.app749782;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    // Per-thread flag
    private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();

}
