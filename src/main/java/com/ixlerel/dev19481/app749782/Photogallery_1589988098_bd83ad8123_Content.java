/*
 * Shows a swipeable gallery of photos bundled as assets, one PhotoViewerFragment per page, with a
 * caption toggle, sharing and setting a photo as wallpaper. PhotoPagerAdapter reads three parallel
 * string arrays (files, titles, captions) and keeps weak references to the fragments it creates,
 * so the caption toggle can reach pages that already exist. Sharing copies the asset to internal
 * storage and passes a provider URI to a chooser. Setting a wallpaper first needs storage-write
 * permission, then exports the asset to public Pictures, registers it with the MediaStore and
 * offers a "set as" chooser, with WallpaperManager as the last fallback.
 */
package com.ixlerel.dev19481.app749782;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev19481.app749782.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1589988098_bd83ad8123_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    private static ActivityHelper activityHelper = new ActivityHelper();

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        int resId = super.getDetailOverridesResId();
        // Each unpinned detail style is swapped for its pinned counterpart, with and without a
        // background image, so this screen always uses a pinned style; any other style passes
        // through unchanged.
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected  String getActivityTitleForAnalytics()  {
        return getString(R.string.Photogallery_1589988098_bd83ad8123_activity_title);
    }

    /**
     * Define whether the index extras bundle will be used to point to the starting item in the pager
     */
    private boolean applyIndexExtra = true;

    /**
     * Starts at -1, meaning no page has been chosen.
     */
    int selectedIndex = -1;

    /**
     * Define whether set as wallpaper is supported by this activity
     */
    private boolean wallpaperSupported = !DeviceCapabilities.isWallpaperDisabled();
    /**
     * Code to use to differentiate wallpaper from other storage access code(s)
     */
    private int storagePermissionRequest;

    /**
     * Define whether share is supported by this activity
     */
    private boolean shareEnabled = true;

    /**
     * Define whether captions support is enabled for this activity
     */
    private boolean captionsEnabled = true;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens only while the activity
     * exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set just before a direct WallpaperManager.setStream call, so that only a change this screen
     * started produces the success toast.
     */
    private boolean wallpaperPending = false;

    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Received a change intent
            if (wallpaperPending) {
                // Clearing the flag after the toast means a later wallpaper change made elsewhere
                // shows nothing.
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    PhotoPagerAdapter pagerAdapter;
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position. The references are weak, so pages the adapter has dropped can be
         * collected; the caption toggle reads this map and skips cleared entries.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is the length of the file array. The title and caption arrays must be
            // at least as long, or getItem indexes past their end.
            return getResources().getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;

            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_captions);
                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
                    // Each new page gets the current captionsVisible, so a page rebuilt after a
                    // toggle already shows the right caption state. The asset path prefix must
                    // match the one in getPhotoAssetPath.
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1589988098_bd83ad8123/gallery_0/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, settings);
                }
            }

            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The entry stays in the map but is cleared, so lookups for this position get null
            // until the page is instantiated again.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakFrag = fragmentRefs.get(position);
            if (weakFrag != null) {
                weakFrag.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter returns the existing fragment for a position when it has
            // one and creates one otherwise. The map is then refreshed, so it always points at the
            // fragment in use.
            Object ret = super.instantiateItem(container, position);
            if (ret != null) {
                PhotoViewerFragment frag = (PhotoViewerFragment)ret;
                WeakReference<Fragment> weakFrag = fragmentRefs.get(position);
                if (weakFrag != null) {
                    weakFrag.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(frag));
            }
            return ret;
        }
    }

    /**
     * Copies the asset into the app's internal files folder and returns a SEND intent that carries
     * a content URI for the copy, or null when sharing is off, the position has no photo, or any
     * step fails.
     */
    private Intent buildShareIntent(int position) {
        if (shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String filePath = getPhotoAssetPath(position);
            if (filePath != "") {
                // Keeps the original extension, including the dot. For example
                // "gallery_0/rose.jpg" gives ".jpg", and a millisecond timestamp of 123456789
                // gives the file name "123456789.jpg". A path with no dot makes substring throw,
                // and the catch below turns that into null.
                String fileExtension = filePath.substring(filePath.lastIndexOf("."));
                String filename = System.currentTimeMillis() + fileExtension;

                File outputDir = getFilesDir();
                File outputFile = new File(outputDir, filename);
                try {
                    InputStream input = getAssets().open(filePath);
                    byte[] buffer = new byte[1024];
                    int size;
                    FileOutputStream output = new FileOutputStream(outputFile);
                    while ((size = input.read(buffer, 0, 1024)) > 0) {
                        output.write(buffer, 0, size);
                    }
                    output.close();
                    input.close();

                    // The authority is the package name plus ".provider". The read grant lets the
                    // receiving app open the URI without holding storage permission.
                    Uri shareableUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", outputFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, shareableUri);
                    return intent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent sendIntent = buildShareIntent(position);
            if (sendIntent != null) {
                return Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Returns "" for an index outside the file array or for an empty entry, so callers compare
     * against "" instead of handling an exception.
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_files);
        if ((position >= 0) && (position < photoFiles.length)) {
            if (!"".equals(photoFiles[position])) {
                return  "Photogallery_1589988098_bd83ad8123/gallery_0/" + photoFiles[position];
            }
        }
        return "";
    }

    /**
     * Define whether the captions are currently visible
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Convenience method to set the caption state for a given fragment
     */
    private void applyCaptionState(int position, boolean captionsVisible, boolean animate) {
        // Range-checking lets callers pass position+1 on the last page without effect.
        if ((position >= 0) && (position < pagerAdapter.getCount())) {
            // Calling instantiateItem gets the live fragment for this position, or builds one, and
            // also refreshes the weak reference kept for it.
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animate);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a page is being dragged both it and the next one are visible, so both get the
        // current caption state without animation.
        applyCaptionState(position, captionsVisible, false);
        applyCaptionState(position+1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;
        applyCaptionState(position, captionsVisible, false);
    }

    private ContentSettings settings = null;

    PhotoViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1589988098_bd83ad8123_activity_title);

        if (savedInstanceState != null) {
            // A recreated activity keeps the caption state it had; a fresh launch starts from
            // captionsEnabled.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        settings = ContentSettings.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        // Create an adapter with the fragments we show on the view pager
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);

        // Set a pager margin
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pixels);

        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(this);

        // Show the gallery item passed in the intent extras
        if (applyIndexExtra) {
            Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                // The launcher can pass "index_position" to open a specific photo; if it is
                // absent, the default -1 leaves the pager on its first page.
                index = extras.getInt("index_position", -1);
            }
            if (index != -1) {
                // Passing false jumps to the page without a scroll animation.
                pager.setCurrentItem(index, false);
            }
        }

        // Initialize a new AdLoader for this page
        AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Convenience method to set the wallpaper for an asset photo
     */
    private void setWallpaper(int position) {
        if (wallpaperSupported) {
            // On API 9 and up, or when the fallback intent is enabled, the photo goes through the
            // intent-based path. Only older devices without it stream the asset straight to
            // WallpaperManager.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperFallback.isIntentEnabled())) {
                setWallpaperViaIntent(position);
            } else {
                String photoFile = getPhotoAssetPath(position);
                if (photoFile != "") {
                    // Apply the wallpaper
                    try {
                        // The flag is raised before setStream, so the change broadcast that
                        // follows finds it set.
                        wallpaperPending = true; // Will be reset by receiver when wallpaper change completes
                        InputStream input = getResources().getAssets().open(photoFile);
                        try {
                            WallpaperManager.getInstance(this).setStream(input);
                        } finally {
                            input.close();
                        }
                    } catch (IOException e) {
                        // On failure the flag is lowered so an unrelated later wallpaper change
                        // does not show the success toast; the user sees the failure toast
                        // instead.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the asset to public storage, resolves its MediaStore URI, and offers a "set as"
     * chooser for it. If no activity can handle that, it tries WallpaperFallback and then
     * WallpaperManager.
     */
    private void setWallpaperViaIntent(int position) {
        if (wallpaperSupported) {
            String photoFile = getPhotoAssetPath(position);
            if (photoFile != "") {

                // wallpaperSupported is true inside this branch, so the exported copy is always
                // named "wallpaper" plus the original extension.
                Uri url = exportPhotoToUri(position, wallpaperSupported);
                File file = new File(url.getPath());
                Uri mediaUri = getMediaStoreUri(this, file);

                if (mediaUri != null) {

                    // ATTACH_DATA with an image MIME type is the "use as" action that lets the
                    // user pick a wallpaper setter.
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser run as its own task instead of stacking on this
                    // activity.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {

                        // Check if the built in wallpaper fallback library is available
                        if (WallpaperFallback.isAvailable()) {
                            WallpaperFallback.start(this);
                            return;
                        }

                        // Fallback to the 'old' method of setting a wallpaper
                        try {
                            if (photoFile != "") {
                                // Apply the wallpaper
                                try {
                                    wallpaperPending = true; // Will be reset by receiver when wallpaper change completes
                                    InputStream input = getResources().getAssets().open(photoFile);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(input);
                                    } finally {
                                        input.close();
                                    }
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException ex2) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * A file needs to live directly in the external.db of the media provider in order to be consumed by the apps.
     *
     * @return the media provider URI or null if a problem occurred
     */
    private static Uri getMediaStoreUri(final Context context, final File file) {
        // Looks up an existing image row whose DATA column equals the file's absolute path. If one
        // exists, the row's id is appended to the images URI; for id 42 the result is the images
        // content URI followed by "/42".
        final String filePath = file.getAbsolutePath();
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            final Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is inserted as a new row holding only its
            // path, and the insert's returned URI is used. A missing file gives null, and the
            // caller then shows nothing.
            if (file.exists()) {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Copies the asset into "<Pictures>/Flower Wallpapers 4K/" under a name not yet taken. With
     * useWallpaperName the base name is "wallpaper", e.g. "wallpaper.jpg", then "wallpaper1.jpg".
     * The file URI is returned once a name is chosen; an IOException during the copy is logged
     * and the partial copy deleted.
     */
    private Uri exportPhotoToUri(int position, boolean useWallpaperName) {

        String photoFile = getPhotoAssetPath(position);
        if (photoFile != "") {
            // Parsing the asset path as a URI lets getLastPathSegment pull out the bare file name,
            // for example "rose.jpg" from "Photogallery_.../gallery_0/rose.jpg".
            final Uri file = Uri.parse(photoFile);
            File dir;
            File newFile;
            Uri newUri = null;

            if (file != null) {
                String fileName = file.getLastPathSegment();
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                if (useWallpaperName) {
                    if ((fileName == null) || ("".equals(fileName))) {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        // In wallpaper mode the extension is kept but the base name is replaced,
                        // so "rose.png" becomes "wallpaper" plus ".png".
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if ((fileName == null) || ("".equals(fileName))) {
                    fileName = "image";
                    fileExtension = ".jpg";
                }

                // getExternalStoragePublicDirectory exists from API 8 (FROYO). Older devices build
                // the same Pictures subfolder from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Flower Wallpapers 4K");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Flower Wallpapers 4K");
                }

                if (!dir.exists()) {
                    // Creates the subfolder and any missing parents on first export, so the
                    // existence checks in uniqueFileUri run against a real directory.
                    dir.mkdirs();
                }

                String dirPath = dir.getAbsolutePath();

                // Check if a file exists in the dir path with this filename - if not use the name as is - if so add sequential digits

                if (dirPath != null) {
                    dirPath = uniqueFileUri(dirPath, fileName, fileExtension);
                }

                if (dirPath != null) {

                    newUri = Uri.parse(dirPath);

                    if (newUri != null) {
                        newFile = new File(newUri.getPath());
                    } else {
                        newFile = null;
                    }

                    if (newFile != null) {
                        try {
                            final AssetFileDescriptor source = getResources().getAssets().openFd(photoFile);
                            copyAssetToFile(source, newFile);

                            // Scan the added image to reflect in the media store and refresh file based viewers
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
                            sendBroadcast(scanIntent);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            // No partial copy is left for the MediaStore to index.
                            newFile.delete();
                        }
                    }
                }
            }

            return newUri;
        }

        return null;
    }

    private static String uniqueFileUri(String dir, String fileName, String extension) {
        String newPath = fileName + extension;
        File file = new File(dir, newPath);
        int index = 0;
        while (file.exists()) {
            index++;
            newPath = fileName + index + extension;
            file = new File(dir, newPath);
        }
        return "file://" + dir + File.separator + newPath;
    }

    /**
     * Streams the asset through buffered streams into the destination file and closes both streams
     * in finally. I/O errors are printed and rethrown, so the caller can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor source, File destination) throws IOException {

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(source.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));

            byte[] buf = new byte[8192];
            int len;
            // read returns -1 only at end of stream, so the loop copies every byte of the asset, 8
            // KB at a time.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // The inflated menu declares captions and wallpaper items; each is removed when its
            // feature is off, so onOptionsItemSelected never sees them.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            MenuItem item;
            // Share is added in code rather than inflated, and is always shown as a toolbar action
            // with the share icon.
            item = menu.add(0, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.captions:
                // The current page is animated first. The loop then updates the other live pages
                // without animation; pages with no live fragment pick up the new state from
                // getItem when they are rebuilt.
                captionsVisible = !captionsVisible;
                int currentItem = pager.getCurrentItem();
                applyCaptionState(currentItem, captionsVisible, true);

                // Apply to all other views
                for (int i=0; i<pagerAdapter.getCount(); i++) {

                    PhotoViewerFragment fragment = null;

                    // Reference the fragment
                    WeakReference<Fragment> weakFrag = pagerAdapter.fragmentRefs.get(i);
                    if (weakFrag != null) {
                        fragment = (PhotoViewerFragment)weakFrag.get();
                    }

                    if ((i != currentItem) && (fragment != null)) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            case R.id.set_as_wallpaper:
                // Setting a wallpaper always passes through the permission check, because the
                // export writes to shared external storage.
                requestWallpaperPermission();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Request permission to set the wallpaper.
     */
    private void requestWallpaperPermission() {
        // Holds the request code the rationale dialog's listener sends; the direct request below
        // uses the same literal 2.
        storagePermissionRequest = 2;
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int storagePermission = ContextCompat.checkSelfPermission(this, permission);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            // When the system says to explain first, the request is made only after the user taps
            // Ok; Cancel does nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                final String explanation = getString(R.string.file_save_permission_request);
                showPermissionRationale(explanation, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1589988098_bd83ad8123_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            // With permission already held, the wallpaper is set at once on the page currently
            // shown.
            setWallpaper(pager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String text, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // One listener serves both buttons and tells them apart by the which argument
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE).
        builder.setMessage(text)
                .setPositiveButton("Ok", listener)
                .setNegativeButton("Cancel", listener);
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty result array, which happens when the request is interrupted, or a denial
            // leaves the wallpaper unset with no message.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Perform the action
                setWallpaper(pager.getCurrentItem());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
            // Both context items have item id 0, so onContextItemSelected tells them apart by
            // group id: 1 is wallpaper and 3 is share.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper); // Wallpaper menu item
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share); // Share menu item
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retValue;
        int groupId = item.getGroupId();

        int index = pager.getCurrentItem();

        if (index != -1) {
            Intent chooser;

            switch (groupId) {
                case 1: // Wallpaper
                    if (wallpaperSupported) {
                        requestWallpaperPermission();
                    }
                    retValue = true;
                    break;
                // Group 2 is consumed with no action; no item in the context menu uses it.
                case 2:
                    retValue = true;
                    break;
                case 3: // Share
                    if (shareEnabled) {
                        chooser = createShareChooser(index);
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    retValue = true;
                    break;
                default:
                    retValue = super.onContextItemSelected(item);
                    break;
            }
        } else {
            // Check our parent
            retValue = super.onContextItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Pairs with the reads in onCreate and onRestoreInstanceState under the same
            // "CaptionState" key.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected String getActivityTypeForAnalytics() { return "Photo"; }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read before super, so captionsVisible already holds the saved value when the base
            // class restores its state.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() { return true; }

}
