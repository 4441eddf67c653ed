/*
 * Robolectric tests that launch the gallery from its launcher intent and drive its photo grid. The
 * grid's thumbnails load through ImageCache and ThumbnailTarget, and tapping a cell opens the
 * viewer. The long-press menu either shares a photo through FileAssetProvider or copies it to
 * Pictures to set as wallpaper. Each test starts from the same setup: the activity is built
 * through its whole lifecycle, then a media store provider that accepts inserts is swapped in so
 * wallpaper copies can be registered. Menu items are picked by group id: group 1 is
 * set-as-wallpaper and group 3 is share.
 */
package com.ixlerel.dev19481.app749782;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTestBase {
    /**
     * Asset path prefix of the gallery's photos; it is also the path part of FileAssetProvider
     * URIs, and the tests compare against the same path under src/main/assets.
     */
    static final String ASSETS = "Photogallery_1589988098_bd83ad8123/gallery_0/";
    private Application app;
    /**
     * Kept so a test can drive the activity on through pause, stop and destroy.
     */
    private ActivityController<Photogallery_1589988098_bd83ad8123> controller;
    private Photogallery_1589988098_bd83ad8123 gallery;

    @Before
    public void startFromLauncher() {
        app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the assertion below checks that the
        // manifest makes this activity the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Photogallery_1589988098_bd83ad8123.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the grid is laid out and has children
        // before any test reads them.
        controller = Robolectric.buildActivity(Photogallery_1589988098_bd83ad8123.class, launch).setup();
        gallery = controller.get();
        // Registered in every test, and by ViewerTest too, so the resolver sends
        // MediaStore.AUTHORITY to the fake below rather than Robolectric's own.
        useLegacyMediaStore();
    }

    /**
     * The device's media store as an app targeting SDK 28 sees it: rows may name their file.
     * Robolectric's own fake refuses that, as it does for apps that target Q and later.
     */
    static class LegacyMediaProvider extends android.content.ContentProvider {
        /**
         * Counts inserts so each new row gets the next id, 1 for the first insert and 2 for the
         * second.
         */
        int rows;

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Returns the given URI with the new id appended, for example the images URI plus /1
            // on the first insert; the values themselves are not kept.
            return android.content.ContentUris.withAppendedId(uri, ++rows);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Reads get no cursor, so nothing inserted can be read back from this fake.
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static void useLegacyMediaStore() {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaProvider());
    }

    /**
     * Fills a menu the way a long press on grid child position would, then returns its first item
     * whose group id matches. The caller then passes that item to onContextItemSelected directly,
     * so no menu is shown. Child indexes equal adapter positions only because every photo is laid
     * out at once. The test fails if no item has the group.
     */
    private MenuItem contextItem(int position, int group) {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        gallery.recyclerView.getChildAt(position).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item in group " + group);
    }

    private File wallpaperDir() {
        // The public Pictures folder holding the wallpaper copies; the tests expect wallpaper.jpg,
        // then wallpaper1.jpg, in it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Flower Wallpapers 4K");
    }

    @Test
    public void launcherScreenStartsAndListsThePhotos() {
        assertEquals("Flower Wallpapers", gallery.getSupportActionBar().getTitle());
        String[] photos = app.getResources().getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_index_files);
        // Adapter count and laid-out child count both equal the photo list, so all photos fit on
        // screen and the other tests can reach any photo by child index.
        assertEquals(photos.length, gallery.recyclerView.getAdapter().getItemCount());
        assertEquals(photos.length, gallery.recyclerView.getChildCount());
    }

    @Test
    public void gridShowsEachThumbnailFromTheCache() throws Exception {
        // The default 320x470 display: columns of 106px, 320 / 106 = 3 rounded up to 4.
        assertEquals(4, ((GridLayoutManager) gallery.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(1, gallery.recyclerView.getItemDecorationCount());
        // Thumbnails load asynchronously, so the drawables are checked only after waitForPhotos.
        waitForPhotos();
        for (int i = 0; i < gallery.recyclerView.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) gallery.recyclerView.getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        }
        // A fresh 80x80 cell asking for red_rose.jpg gets a non-null result straight from
        // ImageCache, which shows that the grid's loads left that photo cached.
        ImageView cell = new ImageView(gallery);
        cell.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        assertNotNull(ImageCache.getInstance(gallery).get(ASSETS + "red_rose.jpg", new ThumbnailTarget(cell, ASSETS + "red_rose.jpg")));
    }

    @Test
    public void recycledCellNeverShowsAnotherCellsPhoto() throws Exception {
        ImageView cell = new ImageView(gallery);
        cell.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        // The tag names lavender.jpg while the target was made for sunflower.jpg, as when a
        // recycled cell was rebound before an older load finished. The late bitmap must be
        // dropped, so the drawable stays null.
        cell.setTag(ASSETS + "lavender.jpg");
        new ThumbnailTarget(cell, ASSETS + "sunflower.jpg").onResourceReady(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888), null);
        assertNull(cell.getDrawable());
    }

    @Test
    public void tappingAThumbnailOpensTheViewerAtThatPhoto() {
        // Child 2 is the third photo; the viewer must be started with index_position 2.
        gallery.recyclerView.getChildAt(2).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1589988098_bd83ad8123_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareFromTheGridStreamsTheAssetThroughTheProvider() throws Exception {
        // Child 1 with group 3 shares the second photo, sunflower.jpg, and the handler reports the
        // item as consumed.
        assertTrue(gallery.onContextItemSelected(contextItem(1, 3)));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose EXTRA_STREAM is a FileAssetProvider content URI
        // with the asset path as its path.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ixlerel.dev19481.app749782.provider.FileAssetProvider/" + ASSETS + "sunflower.jpg", stream.toString());

        ContentResolver resolver = app.getContentResolver();
        // The provider must answer every resolver call for that URI: JPEG type, display name, a
        // size equal to the asset file's byte length, and content whose first byte is the JPEG
        // marker 0xFF.
        assertEquals("image/jpeg", resolver.getType(stream));
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("sunflower.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
            long size = new File("src/main/assets/" + ASSETS + "sunflower.jpg").length();
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)));
        }
        try (InputStream in = resolver.openInputStream(stream)) {
            assertEquals(0xFF, in.read());
        }
    }

    @Test
    public void providerReportsAMissingAssetAndLeavesOutItsSize() {
        // tulip.jpg is not among the assets, so the query row has no SIZE column and opening the
        // URI throws FileNotFoundException with exactly this message.
        Uri missing = Uri.parse("content://com.ixlerel.dev19481.app749782.provider.FileAssetProvider/" + ASSETS + "tulip.jpg");
        try (Cursor cursor = app.getContentResolver().query(missing, null, null, null, null)) {
            assertEquals(-1, cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
        }
        try {
            app.getContentResolver().openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
    }

    @Test
    public void setAsWallpaperCopiesUnderUniqueNamesAndOffersTheMediaStoreUri() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two selections on the first photo write two copies; the second must take the next free
        // name, wallpaper1.jpg, instead of overwriting the first.
        gallery.onContextItemSelected(contextItem(0, 1));
        gallery.onContextItemSelected(contextItem(0, 1));

        assertTrue(new File(wallpaperDir(), "wallpaper.jpg").exists());
        assertTrue(new File(wallpaperDir(), "wallpaper1.jpg").exists());
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // The chooser wraps an ATTACH_DATA intent whose data is a media store row, the one
        // inserted into LegacyMediaProvider.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void withoutStoragePermissionItIsRequestedAndGrantingSetsTheWallpaper() {
        // Without the permission, child 3's item requests it with code 2; the prompt counts as a
        // started activity and is taken off, so later checks see only what the result triggers.
        gallery.onContextItemSelected(contextItem(3, 1));
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        shadowOf(gallery).getNextStartedActivity(); // the system's permission prompt

        // A denied result starts nothing.
        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gallery).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After a grant, the result callback alone starts the wallpaper chooser, without the item
        // being selected again.
        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleDialogAsksBeforeRequesting() {
        // When a rationale is due, the item shows a dialog and requests nothing. Only the positive
        // button requests code 2, once the main looper has run its posted work.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        gallery.onContextItemSelected(contextItem(0, 1));
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoAppForTheChooserTheSystemPickerOrWallpaperManagerIsUsed() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities makes Robolectric start only intents that some registered activity
        // resolves. With none registered, no chooser starts and the image goes straight to
        // WallpaperManager as the system wallpaper.
        shadowOf(app).checkActivities(true);
        gallery.onContextItemSelected(contextItem(0, 1));
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));

        // The first WALLPAPER_CHANGED broadcast after a set shows the success toast; the second
        // shows none, so one set yields one toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // Once an app handles ACTION_SET_WALLPAPER, the same item starts that intent instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), NavigationTest.app("com.example.picker"));
        gallery.onContextItemSelected(contextItem(0, 1));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void gridDropsItsAdapterWhenItLeavesTheWindow() {
        RecyclerView grid = gallery.recyclerView;
        // Destroying the activity detaches the DetachingRecyclerView from its window, after which
        // its adapter must be null.
        assertTrue(grid instanceof DetachingRecyclerView);
        controller.pause().stop().destroy();
        assertNull(grid.getAdapter());
    }
}
