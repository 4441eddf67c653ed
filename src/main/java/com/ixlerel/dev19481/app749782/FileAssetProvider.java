/*
 * Serves files bundled in the app's assets through a content provider, using the URI path minus
 * its leading slash as the asset name. query returns a one-row cursor describing the file, and it
 * adds a size column only when the asset could be opened and measured. Both open methods return
 * the asset's descriptor directly. Every URI is reported as image/jpeg, and insert, update and
 * delete change nothing.
 */
package com.ixlerel.dev19481.app749782;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate and used by every lookup afterwards.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        long fileSize = 0;
        String relativeFileName = uri.getPath().substring(1);
        if (relativeFileName != null) {
            AssetFileDescriptor fd = null;
            try {
                fd = assetManager.openFd(relativeFileName);
                if (fd != null) {
                    // A file descriptor is returned without throwing if the URI refers to an asset.
                    // Otherwise an exception is thrown. Get size of the asset.
                    fileSize = fd.getLength();

                    try {
                        // The descriptor is needed only for its length, so it is closed at once,
                        // and a failure to close is ignored.
                        fd.close();
                    } catch (IOException e) {
                        // ok
                    }
                }
            } catch (IOException e) {
                // ok
            }
        }

        // The size column is left out when the size is not known
        String[] cols;
        // A size of 0 covers both a failed open and an empty asset; in either case the cursor gets
        // three columns instead of four.
        if (fileSize == 0) {
            cols = new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                MediaStore.Images.ImageColumns.MIME_TYPE,
                                MediaStore.Images.ImageColumns.DATA};
        } else {
            cols = new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                MediaStore.Images.ImageColumns.SIZE,
                                MediaStore.Images.ImageColumns.MIME_TYPE,
                                MediaStore.Images.ImageColumns.DATA};
        }

        MatrixCursor cursor = new MatrixCursor(cols);
        if (fileSize == 0) {
            // Row values follow the order of cols. DATA holds the last path segment, not a file
            // path, and the MIME type is fixed rather than taken from the name.
            cursor.addRow(new Object[]{uri.getLastPathSegment(),
                                       "image/jpeg",
                                       uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(),
                                       fileSize,
                                       "image/jpeg",
                                       uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        final String relativeFileName = uri.getPath().substring(1);
        if (relativeFileName != null) {
            try {
                // The caller owns the returned descriptor and must close it; any IOException, such
                // as a missing asset, becomes the FileNotFoundException the ContentProvider
                // contract expects.
                return assetManager.openFd(relativeFileName);
            } catch (IOException e) {
                throw new FileNotFoundException(createOpenErrorMessage(uri));
            }
        }
        throw new FileNotFoundException(createOpenErrorMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        final String relativeFileName = uri.getPath().substring(1);
        if (relativeFileName != null) {
            try {
                // Same lookup as openAssetFile; mimeTypeFilter and opts are not consulted.
                return assetManager.openFd(relativeFileName);
            } catch (IOException e) {
                throw new FileNotFoundException(createOpenErrorMessage(uri));
            }
        }
        throw new FileNotFoundException(createOpenErrorMessage(uri));
    }

    private static String createOpenErrorMessage(Uri uri) {
        Context context = AndromoApplication.getAppContext();
        // The message is the unable_to_open_file string resource, formatted with the URI.
        return context.getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Asset reads are served by the two overrides above, which do not call this method.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is inserted here, and delete and update below always report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
