/*
 * The app's start in its host, Robolectric: launches the screen that the manifest marks
 * LAUNCHER, prints its toolbar title and what it lists, and writes a PNG of it
 * (-Dscreenshot=path, default target/screen.png). Run it with the README's start command.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs as a JUnit test so Robolectric supplies the Android runtime; NATIVE graphics mode makes
 * draw produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the merged manifest, so whichever activity is marked LAUNCHER
        // starts, without any class being named here; a manifest without one gives null and fails
        // on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the screen is attached
        // and can be drawn.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        // Let the photos that load in the background reach the screen.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of idling followed by 50 ms sleeps give Glide's threads about two
            // seconds; each idle runs whatever they posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A fresh measure and layout at the window's current size places the views changed by the
        // loaded photos before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());

        System.out.println("Screen: " + screen.getSimpleName());
        // Assumes an AppCompat screen that has a support action bar.
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        printLists(root);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and its folder must already
        // exist or FileOutputStream throws.
        String path = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality value of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    /**
     * Walks the view tree depth first and reports each RecyclerView it finds, without looking
     * inside one for further lists. The count is the adapter's total, while entries are only the
     * rows currently attached, and each row must contain the thumbnail view.
     */
    private static void printLists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            System.out.println("List: " + list.getAdapter().getItemCount() + " entries");
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView thumbnail = (ImageView) list.getChildAt(i).findViewById(R.id.thumbnail);
                System.out.println("  entry " + i + ": " + (thumbnail.getDrawable() != null ? "thumbnail shown" : "no thumbnail yet"));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
