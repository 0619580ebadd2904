/*
 * Serves content uris under the media authority from temporary image files kept in a list. insert
 * makes a file and hands back an id, and openFile and query find it again by that id. query also
 * lists every image when asked for the external images collection. The list is the only state,
 * shared by every call, and ids depend on insertion order.
 */
package com.fenlalia.xuanpan;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store (authority "media"), which the host provides: each image inserted is a
 * file on disk, found again by its content uri and listed with its path (the DATA column).
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Index i holds the file with id i + 1. The list is public so a test can read what was
     * written.
     */
    public final List<File> images = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            // Each insert makes a new empty temporary .jpg, removed when the JVM exits.
            File file = File.createTempFile("IMG_", ".jpg");
            file.deleteOnExit();
            images.add(file);
            // The id is the list size after adding, so the first image is 1 and the second 2. It
            // is appended to the uri given.
            return ContentUris.withAppendedId(uri, images.size());
        } catch (IOException e) {
            // If the file cannot be created, the caller gets a null uri.
            return null;
        }
    }

    private File image(Uri uri) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri);
        // Valid ids run from 1 to the number of images. Any other id is reported as a missing
        // file, which openFile passes on.
        if (id < 1 || id > images.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return images.get(id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, such as r or w, becomes the open flags for the file.
        return ParcelFileDescriptor.open(image(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        for (int i = 0; i < images.size(); i++) {
            // An item uri whose last segment is i + 1 gets that one row. The collection uri, whose
            // last segment is not a number, gets a row per image. With three images, a uri ending
            // in 2 yields (2, path of the second file).
            if (uri.getLastPathSegment().equals(String.valueOf(i + 1)) || uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{i + 1, images.get(i).getPath()});
            }
        }
        // With no match, the cursor has its two columns and no rows.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // update reports one row changed but stores nothing, and delete reports none.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
