package com.ralrenor.android.data.utils;

import android.graphics.Bitmap;

import com.ralrenor.android.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the bitmap as a JPEG into a new file in the app's cache folder.
     */
    public static File getFileFromBitmap(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("image_", ".jpg", MyApplication.getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
