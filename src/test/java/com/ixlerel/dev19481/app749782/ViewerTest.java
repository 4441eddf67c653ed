/*
 * Robolectric tests of the photo viewer, opened with the intent the gallery starts when its third
 * photo is tapped, so each test begins on page 2. They cover page titles, captions and the
 * Glide-loaded photo. They also test the captions toggle across live pages, swipes and recreation,
 * and sharing a copy through FileProvider. The rest cover the long-press and options menus for
 * wallpaper and share, and the up button and theme. Pages are reached through the pager adapter's
 * fragment references, so only pages the pager keeps created can be read.
 */
package com.ixlerel.dev19481.app749782;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest extends AppTestBase {
    private Application app;
    private ActivityController<Photogallery_1589988098_bd83ad8123_Content> controller;
    private Photogallery_1589988098_bd83ad8123_Content viewer;

    /** Opens the viewer as the gallery does when the third photo is tapped. */
    @Before
    public void openFromTheGallery() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Photogallery_1589988098_bd83ad8123 gallery = Robolectric.setupActivity(Photogallery_1589988098_bd83ad8123.class);
        gallery.recyclerView.getChildAt(2).performClick();
        // The viewer is built from the intent the gallery really started, so it gets every extra
        // the tap sets, not only index_position.
        controller = Robolectric.buildActivity(Photogallery_1589988098_bd83ad8123_Content.class, shadowOf(gallery).getNextStartedActivity()).setup();
        viewer = controller.get();
        // Set-as-wallpaper inserts its copy into the media store, which needs the fake provider in
        // place.
        GalleryTest.useLegacyMediaStore();
        // FileProvider keeps the files dir of the first test that used it; each test has its own.
        java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    private View page(int position) {
        // Returns the view of the fragment the adapter holds for that position; the lookup throws
        // if the pager no longer keeps that page.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private boolean captionShown(int position) {
        return page(position).findViewById(R.id.captionLayout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnTheTappedPhotoWithItsTitleCaptionAndGlideLoadedPhoto() throws Exception {
        // index_position 2 from the tap selects page 2, showing Lavender and its caption.
        assertEquals(2, viewer.pager.getCurrentItem());
        assertEquals("Lavender", ((TextView) page(2).findViewById(R.id.title)).getText().toString());
        assertEquals("A field of lavender", ((TextView) page(2).findViewById(R.id.caption)).getText().toString());
        // The photo loads asynchronously, so its drawable is read only after waitForPhotos.
        waitForPhotos();
        // GlideConfiguration, registered in the manifest, makes the JPEG decode as ARGB_8888.
        Bitmap photo = ((GlideBitmapDrawable) ((ImageView) page(2).findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertEquals(Bitmap.Config.ARGB_8888, photo.getConfig());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndFollowSwipes() {
        // One toggle hides captions on the current page and on both neighbours the pager keeps
        // created.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertFalse(captionShown(2));
        assertFalse(captionShown(1));
        assertFalse(captionShown(3));

        // A swipe to page 3 keeps captions hidden; a second toggle then shows them on page 3 and
        // on page 2.
        viewer.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(captionShown(3));

        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertTrue(captionShown(3));
        assertTrue(captionShown(2));
    }

    @Test
    public void captionStateSurvivesRecreation() {
        // Hidden captions and the current page must both survive recreate, which destroys the
        // activity and rebuilds it from saved state.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        viewer = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewer.pager.getCurrentItem());
        assertFalse(captionShown(2));
    }

    @Test
    public void shareFromTheMenuStreamsACopyThroughTheFileProviderOrNothingWithoutOne() throws Exception {
        // Sharing writes a copy into the files dir and streams it under the app's FileProvider
        // authority; the URI's last segment names that copy.
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixlerel.dev19481.app749782.provider", stream.getAuthority());
        assertTrue(new File(viewer.getFilesDir(), stream.getLastPathSegment()).exists());

        // With no copy to share, the item opens nothing.
        File files = viewer.getFilesDir();
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        assertTrue(files.delete());
        assertTrue(files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        page(2).findViewById(R.id.photo).createContextMenu(menu);
        // The photo's menu has wallpaper in group 1, then share in group 3, the same groups as the
        // grid's menu.
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getGroupId());
        MenuItem share = menu.getItem(1);
        assertEquals(3, share.getGroupId());
        assertTrue(viewer.onContextItemSelected(share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void setAsWallpaperAsksForStorageThenOffersTheCopy() {
        // With a rationale due, the wallpaper item shows a dialog, and its positive button
        // requests code 2 once the looper has run.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        shadowOf(viewer).getNextStartedActivity(); // the system's permission prompt

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED; the viewer then starts a chooser around ATTACH_DATA for
        // the copied photo.
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void upReturnsToTheGalleryAndThePinnedDetailStyleApplies() {
        TypedValue primary = new TypedValue();
        // The viewer's theme must resolve colorPrimary to exactly this opaque color.
        viewer.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF1B5E20, primary.data);

        // Home, the up arrow, finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
