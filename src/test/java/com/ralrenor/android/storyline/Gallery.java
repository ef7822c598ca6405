package com.ralrenor.android.storyline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The phone's gallery as the create-post screen meets it (the host's part): a picked picture (or
 * document, or video) comes back as a content Uri that gives its type, its file path (_data) and its
 * bytes.
 */
public class Gallery extends ContentProvider {

    private static final String AUTHORITY = "gallery.host";

    /** The content Uri a gallery hands back for this picture. */
    public static Uri picked(File picture) {
        Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(picture.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        return path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = new File(uri.getPath());
        MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "_size", "_display_name"});
        cursor.addRow(new Object[] {file.getAbsolutePath(), file.length(), file.getName()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
