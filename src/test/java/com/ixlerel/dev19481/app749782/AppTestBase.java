/*
 * Base class for Robolectric tests; both its @After hook and the package-private waitForPhotos
 * give background loads about 0.9 s, thirty idle rounds with 30 ms sleeps, to post and run.
 */
package com.ixlerel.dev19481.app749782;

import android.os.Looper;

import org.junit.After;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests that start the app's screens: Glide loads their photos on its own threads and hands them
 * to the main looper, which Robolectric empties between tests; each test lets them finish, so no
 * load is left waiting for the next test.
 */
public abstract class AppTestBase {
    @After
    public void finishLoads() throws InterruptedException {
        waitForPhotos();
    }

    static void waitForPhotos() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
